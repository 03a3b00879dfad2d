package com.renmeto.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import configserver.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: launches Main as the launcher does, against the config server's stand-in, which
 * answers with the page address given as -Dpage, and prints what Main shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		ConfigServer server = new ConfigServer(MainTest.url(), System.getProperty("page", ""));
		try {
			Main main = Robolectric.buildActivity(Main.class).setup().get();
			MainTest.awaitAnswer(main);
			if (main.web != null) {
				System.out.println("page: " + shadowOf(main.web).getLastLoadedUrl());
			} else {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				System.out.println("dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
			}
		} finally {
			server.stop();
		}
	}
}
