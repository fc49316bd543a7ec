/*
 * Watches each URL the authorization WebView starts or is asked to load, looking for the callback
 * address with an oauth_verifier. onPageStarted and shouldOverrideUrlLoading both call
 * checkCallback, so one callback can arrive twice; the synchronized authorized flag lets only the
 * first start the exchange. The exchange runs on its own thread with the consumer and provider
 * kept in QqRequestTokenTask, which must already hold the request token, and all UI changes go
 * back through the activity's handler.
 */
package cn.com.mm.ui.daily.share;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Authorization page of Tencent Weibo. When the page is sent back to the callback address with a
 * verifier, the verifier is exchanged for the access token, which is kept in "sharesp" with the
 * account's name, and the screen closes with RESULT_OK.
 */
final class QQAuthorisationHandler extends WebViewClient {
	final QQAuthorizationAct activity;
	private boolean authorized;

	QQAuthorisationHandler(QQAuthorizationAct act) {
		activity = act;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		checkCallback(url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!checkCallback(url)) {
			// Other URLs are loaded in this same WebView; returning true keeps them inside it, and
			// a matched callback is never loaded at all.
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

	private synchronized boolean checkCallback(final String url) {
		final Uri uri = Uri.parse(url);
		// Opaque URIs have no query part, so they count as having no verifier.
		final String verifier = uri.isHierarchical() ? uri.getQueryParameter("oauth_verifier") : null;
		if (!url.startsWith(QqRequestTokenTask.CALLBACK) || verifier == null) {
			return false;
		}
		if (authorized) {
			return true;
		}
		authorized = true;
		activity.loadingView.setVisibility(View.VISIBLE);
		new Thread() {
			@Override
			public void run() {
				try {
					QqRequestTokenTask.provider.retrieveAccessToken(QqRequestTokenTask.consumer, verifier);
					activity.prefs.edit().putString("qq_oauth_verifier_url", url).putInt("qq_tencentstatus", 1)
							.putString("qq_token", QqRequestTokenTask.consumer.getToken())
							.putString("qq_tokenSecret", QqRequestTokenTask.consumer.getTokenSecret())
							.putString("qq_username", QqRequestTokenTask.provider.getResponseParameters().getFirst("name"))
							.commit();
					activity.handler.post(new Runnable() {
						public void run() {
							activity.finishWithSuccess();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					// Cleared so that a later callback can try the exchange again.
					authorized = false;
					activity.handler.post(new Runnable() {
						public void run() {
							activity.loadingView.setVisibility(View.GONE);
							Toast.makeText(activity, "腾讯微博授权失败", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}.start();
		return true;
	}
}
