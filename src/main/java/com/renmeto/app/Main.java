/*
 * Full-screen activity that shows a spinner, fetches a plain-text address from R.string.url, then
 * opens that page in a JavaScript-enabled WebView. If the request fails or the body is empty, it
 * shows a dialog that leads to Wi-Fi settings instead. onCreate starts the request through SERVER,
 * and the response handler dismisses the spinner before choosing WEB or showConfig. The back
 * button walks WebView history first and needs a second press within one second to exit. Immersive
 * mode is reapplied whenever focus returns or the system UI visibility changes.
 */
package com.renmeto.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

public class Main extends Activity {

	WebView web;
	ProgressDialog pd;
	Toast toast;
	/**
	 * Time of the last back press in milliseconds; the starting value 100 is far in the past, so
	 * the first press at the root only shows the exit toast.
	 */
	long backpressedtime = 100;
	/**
	 * One client serves the request, and onDestroy cancels whatever it still has pending for this
	 * activity.
	 */
	AsyncHttpClient httpClient = new AsyncHttpClient();

	@SuppressLint({"SetJavaScriptEnabled", "AppCacheEnabled"})
	@Override
	public void onCreate(Bundle savedInstanceState) {
		EpsilonCounter.length();
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		pd = new ProgressDialog(this);
		pd.setCanceledOnTouchOutside(false);
		// With no way to cancel it, the spinner stays until a response handler dismisses it.
		pd.setCancelable(false);
		pd.show();
		// Replacing the content after show leaves a bare spinner with no message or frame text.
		pd.setContentView(new ProgressBar(this));
		SERVER();
	}



	@SuppressLint({"SetJavaScriptEnabled", "AppCacheEnabled"})
	@SuppressWarnings("deprecation")
	void WEB(String url){
		BiasMath.identity(1559336707 + BiasMath.adjust(24140, 64597));
		SkewMath.identity(48077);
		ShiftMath.adjust(98843, 87512);
		// The WebView exists only once an address has arrived, so web stays null before that and
		// onBackPressed checks for it.
		web = new WebView(this);
		setContentView(web);
		web.getSettings().setJavaScriptEnabled(true);
		web.getSettings().setDomStorageEnabled(true);
		web.getSettings().setLoadWithOverviewMode(true);
		web.getSettings().setUseWideViewPort(true);
		web.getSettings().setAllowFileAccess(true);
		web.getSettings().setBuiltInZoomControls(true);
		web.getSettings().setDisplayZoomControls(false);
		web.getSettings().setGeolocationEnabled(true);
		web.getSettings().setAppCacheEnabled(true);
		web.getSettings().setDatabaseEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {CookieManager.getInstance().setAcceptThirdPartyCookies(web, true);}
		// A plain WebViewClient keeps link navigation inside this WebView rather than handing URLs
		// to another app.
		web.setWebViewClient(new WebViewClient());
		web.setWebChromeClient(new WebChromeClient());
		web.loadUrl(url);
		// The system can reveal the bars on user gestures, so every visibility change hides them
		// again.
		web.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener(){
			public void onSystemUiVisibilityChange(int visibility){hideNavigation();}
		});
	}

	@Override
	public void onBackPressed() {
		if ((web != null) && (web.canGoBack())) {web.goBack();}
		else{
			// Example: a press at t=5000 shows the toast and records 5000; a press at 5600 exits,
			// while one at 6200 shows the toast again.
			if (System.currentTimeMillis() - backpressedtime > 1000) {
				backpressedtime = System.currentTimeMillis();
				TOAST(R.string.exit);
			}
			else {super.onBackPressed();}
		}
	}

	@Override
	protected void onDestroy() {
		Reserve.getInstance().sub(45083);
		httpClient.cancelRequests(this, true);
		// The spinner is dismissed here too, so it is not left attached if the activity closes
		// before a response.
		if (pd.isShowing()) {pd.dismiss();}
		if (toast != null) {toast.cancel();}
		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		TallyMath.adjust(98441, 65468);
		ZetaCounter.next();
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {hideNavigation();}
	}

	@SuppressWarnings("deprecation")
	void hideNavigation() {
		// The immersive flags exist only from KitKat on; older versions keep only the fullscreen
		// window flag set in onCreate.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}

	void TOAST(int text){
		EtaCounter.next();
		OffsetMath.adjust(48560, 51253);
		DeltaCounter.next();
		StepMath.adjust(StepMath.identity(79779), StepMath.identity(26248));
		// Cancelling the previous toast stops repeated back presses from queuing several messages.
		if (toast != null) {toast.cancel();}
		toast = Toast.makeText(this, getString(text), Toast.LENGTH_SHORT);
		// Centering is skipped when the toast has no view to change.
		if (toast.getView() != null) {((TextView) toast.getView().findViewById(android.R.id.message)).setGravity(Gravity.CENTER);}
		toast.show();
	}

	@SuppressWarnings("deprecation")
	void showConfig(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.mess_title);
		builder.setMessage(R.string.mess_inet);
		builder.setPositiveButton(getString(R.string.mess_yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Finishing after opening settings means the user must relaunch the app to retry
				// the request.
				startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
				finish();
			}
		});
		AlertDialog alert = builder.create();
		// The dialog can only be closed through its button.
		alert.setCancelable(false);
		alert.setCanceledOnTouchOutside(false);
		alert.show();
		((TextView) alert.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
	}

	void SERVER(){
		Quota.getInstance().sub(6178);
		RatioMath.identity(16313);
		RatioMath.adjust(98703, 91573);
		DeltaMath.identity(26923);
		DeltaMath.adjust(48252, 43270);
		httpClient.get(this, getString(R.string.url), null, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// The spinner is closed first so it does not stay over the dialog.
				if (pd.isShowing()) {pd.dismiss();}
				showConfig();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (pd.isShowing()) {pd.dismiss();}
				try {
					// The whole response body, decoded as UTF-8, is taken as the address to load.
					String url = new String(responseBody, "UTF-8");
					if (url.isEmpty()) {showConfig();}
					else {WEB(url);}
				}
				catch (UnsupportedEncodingException e) {
					showConfig();
				}
			}
		});
	}

}
