/*
 * Drives the in-app authorization page. When a page finishes, it hides the loading view. When a
 * loading URL holds the verifier key, it takes out the verifier and trades it for an access token
 * on a background thread. A good answer saves the token, secret and URL to private preferences,
 * posts a success toast and calls the activity's onAuthorized. A null answer posts a task that
 * switches to the error view. The first load error retries the activity's pendingUrl once; any
 * later error shows the error view.
 */
package cn.com.mm.weibo.ui;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.mm.weibo.api.oauth.OAuthClient;
import cn.com.mm.weibo.config.OAuthConfig;

final class AuthWebViewClient2 extends WebViewClient {

	AuthWebViewClient2(QQAuthorizationAct_note qqAuthorizationAct_note) {
		this.activity = qqAuthorizationAct_note;
	}

	final QQAuthorizationAct_note activity;
	/**
	 * Cleared by the first load error, so pendingUrl is reloaded only once and every later error
	 * shows the error view.
	 */
	boolean firstAttempt = true;
	private int errorCount = 0;

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		this.activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

		// 提取授权码
		if (url.contains(OAuthConfig.verifierKey)) {

			// Takes everything after the last match of the key to the end of the URL. If the key
			// were "v=", then ".../cb?v=123" gives "123".
			String verifier = url.substring(url.lastIndexOf(OAuthConfig.verifierKey)
					+ OAuthConfig.verifierKey.length());

			// The verifier has to be set before the thread below calls getAccessToken, which runs
			// the exchange.
			OAuthClient client = OAuthClient.getInstance();
			client.setVerifier(verifier);
			// A null answer means the exchange gave nothing. In that case nothing is stored and the
			// page stays open with the error view shown.
			new Thread(new Runnable() {
				@Override
				public void run() {
					String answer = client.getAccessToken();

					if (null != answer) {
						// Expects the form "a=TOKEN&b=SECRET&...". For example
						// "oauth_token=ab&oauth_token_secret=cd&x=1" gives token "ab" and secret
						// "cd". The secret is read up to the second '&', or to the end when there
						// is no third field.
						int tokenIndex = answer.indexOf("=", 0);
						int tokenIndex2 = answer.indexOf("&", 0);
						int tokenSecretIndex = answer.indexOf("=", tokenIndex2 + 1);
						int tokenSecretIndex2 = answer.indexOf("&", tokenSecretIndex + 1);
						if (tokenSecretIndex2 < 0) {
							tokenSecretIndex2 = answer.length();
						}

						String token = answer.substring(tokenIndex + 1,
								tokenIndex2);
						String tokenSecret = answer.substring(
								tokenSecretIndex + 1, tokenSecretIndex2);

						// Everything goes into one editor and is written by a single commit, so
						// the token and secret are stored together.
						Editor oauthDataEditor = activity.getSharedPreferences(
								"tencent", Context.MODE_PRIVATE).edit();

						// 记住用户的授权操作
						oauthDataEditor.putInt("tencentstatus", 1);
						oauthDataEditor.putString("oauth_verifier_url", url);
						oauthDataEditor.putString("token", token);
						oauthDataEditor.putString("tokenSecret", tokenSecret);
						oauthDataEditor.commit();

						// 显示提示
						activity.handler.post(new AuthSuccessToast2(AuthWebViewClient2.this));

						// Runs on the background thread after the data is committed and the toast
						// is posted.
						activity.onAuthorized();
					} else {
						activity.handler.post(new AuthErrorTask(activity.loadingView, activity.errorView));
					}
				}
			}).start();
		}
	}

	/**
	 * The retry shows the loading view again and reloads pendingUrl with this same client. When
	 * the retry also fails, the loading view is swapped for the error view.
	 */
	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		if (firstAttempt){
			this.activity.loadingView.setVisibility(View.VISIBLE);
			firstAttempt = false;
			this.activity.webView.loadUrl(this.activity.pendingUrl);
			this.activity.webView.setWebViewClient(this);
			this.activity.webView.invalidate();
		}else{
			this.activity.loadingView.setVisibility(View.GONE);
			// 显示错误
			this.activity.errorView.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public final void onReceivedSslError(WebView view,
			SslErrorHandler handler, SslError error) {
		// 证书无效时不继续加载
		handler.cancel();
	}

	/**
	 * Loads each navigation in this same WebView and returns true, so links never open elsewhere
	 * and every new URL reaches onPageStarted for the verifier check.
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
