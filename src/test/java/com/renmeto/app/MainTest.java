/*
 * Robolectric tests start the Main activity against a local ConfigServer at the address that
 * R.string.url names, then check what Main shows: the page with its web settings, a no-connection
 * dialog, back-button handling, or hidden system bars. Tests store any server or activity
 * controller they create in the fields, so stop() tears both down after each test. Answers reach
 * Main on the main looper, so waiting is done by polling with await, which idles that looper
 * between checks.
 */
package com.renmeto.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;

import configserver.ConfigServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboWebSettings;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/**
	 * Tests compare Main's last loaded URL against this address, which openPage's server returns.
	 */
	static final String PAGE = "http://localhost/page";

	ConfigServer server;
	ActivityController<Main> controller;

	@After
	public void stop() {
		// Destroy the activity before stopping the server; a test that has already destroyed its
		// activity sets controller to null so it is not destroyed twice.
		if (controller != null) {controller.destroy();}
		if (server != null) {server.stop();}
	}

	static URI url() {
		return URI.create(RuntimeEnvironment.getApplication().getString(R.string.url));
	}

	/** Idles the main looper, where the answers come, until the condition holds. */
	static void await(BooleanSupplier condition, long millis) throws InterruptedException {
		// The condition is checked before each sleep, so one that already holds returns at once.
		// If it never holds, this returns after about millis without failing, and the caller's
		// assertions report the problem.
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Waits until Main shows the page or a dialog other than its progress dialog. */
	static void awaitAnswer(Main main) throws InterruptedException {
		// Polling stops once the page view exists or the latest dialog is no longer the progress
		// dialog pd, with a cap of twenty seconds.
		await(() -> main.web != null || ShadowAlertDialog.getLatestAlertDialog() != main.pd, 20000);
	}

	Main launch() {
		controller = Robolectric.buildActivity(Main.class).setup();
		return controller.get();
	}

	Main openPage() throws Exception {
		// The server must be listening before launch, because setup already sends the request.
		server = new ConfigServer(url(), PAGE);
		Main main = launch();
		awaitAnswer(main);
		return main;
	}

	AlertDialog noConnectionDialog(Main main) throws InterruptedException {
		awaitAnswer(main);
		assertNull(main.web);
		assertFalse(main.pd.isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(main.pd, dialog);
		assertTrue(dialog.isShowing());
		assertEquals(main.getString(R.string.mess_title), shadowOf(dialog).getTitle().toString());
		assertEquals(main.getString(R.string.mess_inet), shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void opensThePageThatTheServerNamesFullScreen() throws Exception {
		Main main = openPage();
		assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(PAGE, shadowOf(main.web).getLastLoadedUrl());
		assertFalse(main.pd.isShowing());
		WebSettings settings = main.web.getSettings();
		assertTrue(settings.getJavaScriptEnabled());
		assertTrue(settings.getDomStorageEnabled());
		assertTrue(settings.getUseWideViewPort());
		assertTrue(settings.getBuiltInZoomControls());
		assertFalse(settings.getDisplayZoomControls());
		assertTrue(settings.getDatabaseEnabled());
		assertTrue(((RoboWebSettings) settings).getGeolocationEnabled());
	}

	@Test
	public void noServerOffersTheWifiSettingsAndCloses() throws Exception {
		// No server is started, so the request to the configured address finds nothing listening.
		Main main = launch();
		AlertDialog dialog = noConnectionDialog(main);
		assertEquals(main.getString(R.string.mess_yes), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
		assertTrue(main.isFinishing());
	}

	@Test
	public void anEmptyAnswerIsNoConnection() throws Exception {
		// The server answers with status 200 and an empty body, which Main must handle the same
		// way as an unreachable server.
		server = new ConfigServer(url(), "");
		noConnectionDialog(launch());
	}

	@Test
	public void backGoesBackInThePageThenAsksThenCloses() throws Exception {
		Main main = openPage();
		// Two entries are pushed to the history. The first back returns to PAGE without a toast.
		// The second back has no history left, so it shows the exit toast. The third back finishes
		// the activity.
		shadowOf(main.web).pushEntryToHistory(PAGE);
		shadowOf(main.web).pushEntryToHistory(PAGE + "/next");
		main.onBackPressed();
		assertEquals(PAGE, main.web.getUrl());
		assertNull(ShadowToast.getLatestToast());
		main.onBackPressed();
		assertEquals(main.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void focusHidesTheNavigation() {
		Main main = launch();
		View decor = main.getWindow().getDecorView();
		// The flags are cleared first so the assertion proves that the focus change set them
		// again.
		decor.setSystemUiVisibility(0);
		controller.windowFocusChanged(true);
		assertEquals(5894, decor.getSystemUiVisibility());
	}

	@Test
	public void barsThatComeBackOverThePageAreHiddenAgain() throws Exception {
		View decor = openPage().getWindow().getDecorView();
		decor.setSystemUiVisibility(0);
		// Dispatching visibility 0 makes it look as if the bars came back while the page was
		// shown.
		decor.dispatchSystemUiVisibilityChanged(0);
		assertEquals(5894, decor.getSystemUiVisibility());
	}

	@Test
	public void leavingWhileTheRequestIsPendingOpensNothing() throws Exception {
		URI url = url();
		// This socket accepts the request but never answers unless told to, so Main's request
		// stays pending.
		try (ServerSocket silent = new ServerSocket(url.getPort(), 1, InetAddress.getByName(url.getHost()))) {
			Main main = launch();
			main.onBackPressed();
			try (Socket request = silent.accept()) {
				assertTrue(main.pd.isShowing());
				controller.destroy();
				// Cleared so that stop() does not destroy the activity a second time.
				controller = null;
				assertFalse(main.pd.isShowing());
				assertTrue(shadowOf(main.toast).isCancelled());
				answerLate(request);
				// The looper is idled for a full second so any late callback from the answer can
				// run before the checks below.
				await(() -> false, 1000);
			}
			assertNull(main.web);
			// The progress dialog is still the latest dialog, so no page and no error dialog were
			// opened after leaving.
			assertSame(main.pd, ShadowAlertDialog.getLatestAlertDialog());
		}
	}

	/** Answers once the client has dropped the request, or after two seconds if it has not. */
	static void answerLate(Socket request) {
		try {
			// Reading continues until end of stream, which means the client closed the request, or
			// until two seconds pass with the request still open.
			request.setSoTimeout(2000);
			try {
				while (request.getInputStream().read() != -1) {}
			} catch (SocketTimeoutException kept) {
				// the request is still open
			}
			OutputStream out = request.getOutputStream();
			// Content-Length uses PAGE.length(), which equals the byte count only because PAGE is
			// plain ASCII.
			out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + PAGE.length() + "\r\n\r\n" + PAGE).getBytes(StandardCharsets.UTF_8));
			out.flush();
		} catch (IOException gone) {
			// the request was aborted
		}
	}
}
