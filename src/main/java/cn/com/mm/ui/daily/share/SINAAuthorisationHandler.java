/*
 * Watches the Sina Weibo authorization WebView for the callback address and exchanges its verifier
 * for an access token. checkCallback runs from both onPageStarted and shouldOverrideUrlLoading, so
 * the callback is caught on either path. The authorized flag lets only one exchange run at a time,
 * and a failed exchange clears it so a later callback can retry. The exchange runs on its own
 * thread, and the results go back through the activity's handler.
 */
package cn.com.mm.ui.daily.share;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Authorization page of Sina Weibo (OAuth 1). When the page is sent back to the callback address
 * with a verifier, the verifier is exchanged for the access token, kept in "sharesp" as sina_token
 * and sina_tokenSecret, and the screen closes with RESULT_OK.
 */
final class SINAAuthorisationHandler extends WebViewClient {
	final SINAAuthorizationAct activity;
	private boolean authorized;

	SINAAuthorisationHandler(SINAAuthorizationAct act) {
		activity = act;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		checkCallback(url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returns true for every URL and loads non-callback URLs in this same view; the callback
		// URL itself is never loaded.
		if (!checkCallback(url)) {
			view.loadUrl(url);
		}
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.loadingView.setVisibility(View.GONE);
	}

	private synchronized boolean checkCallback(String url) {
		final Uri uri = Uri.parse(url);
		// getQueryParameter throws on an opaque URI, so those get a null verifier.
		final String verifier = uri.isHierarchical() ? uri.getQueryParameter("oauth_verifier") : null;
		if (!url.startsWith(QqRequestTokenTask.CALLBACK) || verifier == null) {
			return false;
		}
		// The same callback seen a second time, from the other hook, returns true without starting
		// a second exchange.
		if (authorized) {
			return true;
		}
		authorized = true;
		activity.loadingView.setVisibility(View.VISIBLE);
		new Thread() {
			@Override
			public void run() {
				try {
					// Uses the consumer and helper that SinaRequestTokenTask kept, which hold the
					// request token.
					activity.sinaHelper.retrieveAccessToken(activity.sinaAuthHelper, verifier);
					activity.prefs.edit().putString("sina_token", activity.sinaAuthHelper.getToken())
							.putString("sina_tokenSecret", activity.sinaAuthHelper.getTokenSecret()).commit();
					activity.handler.post(new Runnable() {
						public void run() {
							activity.finishWithSuccess();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					// Cleared so that a new callback can try the exchange again.
					authorized = false;
					activity.handler.post(new Runnable() {
						public void run() {
							activity.loadingView.setVisibility(View.GONE);
							Toast.makeText(activity, "新浪微博授权失败", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}.start();
		return true;
	}
}
