/*
 * WebView client for the SUHUAuthorizationAct authorization page. It looks for oauth_verifier when
 * a page finishes loading, then on a new thread exchanges the trimmed verifier for an access
 * token, keeps token and secret on the activity and in its prefs, posts a success toast and opens
 * the edit screen. Any exception during the exchange posts an AuthErrorTask. The first page load
 * error reloads the authorization URL; a later one hides the progress bar and shows the loading
 * view.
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

final class SuhuWebClient extends WebViewClient {

	/**
	 * Whether the authorization page may still be reloaded once after a load error.
	 */
	boolean retryPending = true;

	final SUHUAuthorizationAct activity;

	private int errorCount = 0;

	SuhuWebClient(SUHUAuthorizationAct activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (url.contains("oauth_verifier=")) {
			// Everything after the marker to the end of the URL becomes the verifier.
			String verifier = url.substring(url.indexOf("oauth_verifier=") + "oauth_verifier=".length());
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// Trimming removes surrounding whitespace, so " 1234\n" is sent as "1234".
						activity.provider.retrieveAccessToken(activity.consumer, verifier.trim());
						// No user_id check here: any exchange that returns without throwing is
						// treated as success.
						activity.token = activity.consumer.getToken();
						activity.tokenSecret = activity.consumer.getTokenSecret();

						SharedPreferences.Editor edit = activity.prefs.edit();
						edit.putString("token", activity.token);
						edit.putString("tokenSecret", activity.tokenSecret);
						edit.commit();
						activity.handler.post(new SuhuSuccessToast(SuhuWebClient.this));
						activity.openWeiboEdit();
					} catch (Exception e) {
						Log.e("Exception: ", e.getMessage() + "");
						e.printStackTrace();
						activity.handler.post(new AuthErrorTask(activity.progressBar, activity.loadingView));
					}
				}
			}).start();
		}

		// The progress bar is hidden for every finished page, whether or not a verifier was found.
		activity.progressBar.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	// 当网页打开失败的时候，webview回调此函数
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);

		// retryPending allows a single reload: the first error clears it and reloads authUrl, so
		// later errors take the else branch.
		if (retryPending) {
			activity.progressBar.setVisibility(View.VISIBLE);
			retryPending = false;
			activity.webView.loadUrl(activity.authUrl);
			activity.webView.setWebViewClient(this);
			activity.webView.invalidate();

		} else {
			activity.progressBar.setVisibility(View.GONE);
			activity.loadingView.setVisibility(View.VISIBLE);
		}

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
		// Keeps all navigation inside this WebView; returning true marks the URL as handled.
		view.loadUrl(url);
		return true;
	}

}
