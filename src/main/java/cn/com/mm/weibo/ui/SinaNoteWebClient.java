/*
 * WebView client for the SINAAuthorizationAct_note authorization page. When a page starts loading
 * with oauth_verifier in its URL, a new thread exchanges that verifier for an access token via the
 * activity's provider and consumer. A response with a non-empty user_id makes it save the token
 * and secret to the activity's prefs, post a success toast and open the edit screen. An exception
 * during the exchange, or a page load error, hides the progress bar and shows the loading view.
 * The activity's provider and consumer must be set before such a URL loads.
 */
package cn.com.mm.weibo.ui;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.SortedSet;

final class SinaNoteWebClient extends WebViewClient {

	boolean firstLoad = true;

	final SINAAuthorizationAct_note noteActivity;

	SinaNoteWebClient(SINAAuthorizationAct_note activity) {
		this.noteActivity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {

		noteActivity.progressBar.setVisibility(View.GONE);

		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (url.contains("oauth_verifier=")) {
			// Keeps everything after the marker to the end of the URL; "...&oauth_verifier=9f3"
			// gives "9f3".
			String verifier = url.substring(url.indexOf("oauth_verifier=") + "oauth_verifier=".length());
			// The token exchange does network I/O, so it runs on its own thread and reaches the UI
			// only through noteActivity.handler.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						noteActivity.provider.retrieveAccessToken(noteActivity.consumer, verifier);

						SortedSet<String> result = noteActivity.provider.getResponseParameters().get("user_id");
						// Without a non-empty user_id in the response nothing is stored and no
						// message appears.
						if (result != null && !result.isEmpty()) {
							String token = noteActivity.consumer.getToken();
							String tokenSecret = noteActivity.consumer.getTokenSecret();
							SharedPreferences.Editor editor = noteActivity.prefs.edit();
							editor.putString("token", token);
							editor.putString("tokenSecret", tokenSecret);
							editor.commit();
							noteActivity.handler.post(new SinaNoteSuccessToast(SinaNoteWebClient.this));
							noteActivity.openWeiboEdit();
						}
					} catch (Exception e) {
						Log.e("Exception: ", e.getMessage() + "");
						e.printStackTrace();
						noteActivity.handler.post(new AuthErrorTask(noteActivity.progressBar, noteActivity.loadingView));
					}
				}
			}).start();
		}
	}

	// 当网页打开失败的时候，webview回调此函数
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);

		noteActivity.progressBar.setVisibility(View.GONE);
		noteActivity.loadingView.setVisibility(View.VISIBLE);
	}

	/**
	 * Refuses pages whose certificate cannot be verified.
	 */
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loads each navigation in this same WebView; returning true marks the URL as handled
		// here.
		view.loadUrl(url);
		return true;
	}

}
