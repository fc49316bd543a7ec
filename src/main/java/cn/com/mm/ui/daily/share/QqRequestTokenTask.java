/*
 * Does the first OAuth 1 step for Tencent Weibo: it makes a new consumer and provider, asks for a
 * request token with CALLBACK as the return address, and loads the returned authorization URL on
 * the activity's handler. Its request blocks, so run() belongs on a worker thread.
 */
package cn.com.mm.ui.daily.share;

import android.view.View;
import android.widget.Toast;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.basic.DefaultOAuthConsumer;
import oauth.signpost.basic.DefaultOAuthProvider;

/**
 * Tencent Weibo OAuth 1: fetches a request token and opens its authorization page. The consumer
 * and provider of the login in progress are kept here for QQAuthorisationHandler.
 */
final class QqRequestTokenTask implements Runnable {
	static final String APP_KEY = "YOUR_QQ_WEIBO_APP_KEY";
	static final String APP_SECRET = "YOUR_QQ_WEIBO_APP_SECRET";
	static final String OAUTH = "http://open.t.qq.com/cgi-bin/";
	static final String API = "http://open.t.qq.com/api/";
	static final String CALLBACK = "http://www.mediashare.example/new_media.php";

	/**
	 * Static so that QQAuthorisationHandler can finish the exchange with the same objects; each
	 * run replaces them, so only the latest login can complete.
	 */
	static OAuthConsumer consumer;
	static OAuthProvider provider;

	final QQAuthorizationAct activity;

	QqRequestTokenTask(QQAuthorizationAct act) {
		activity = act;
	}

	@Override
	public void run() {
		try {
			consumer = new DefaultOAuthConsumer(APP_KEY, APP_SECRET);
			provider = new DefaultOAuthProvider(OAUTH + "request_token", OAUTH + "access_token", OAUTH + "authorize");
			activity.pendingUrl = provider.retrieveRequestToken(consumer, CALLBACK);
			activity.handler.post(new Runnable() {
				public void run() {
					QQAuthorizationAct.loadAuthorizationPage(activity, activity.pendingUrl);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, whether network or OAuth, hides the loading cover and shows the failure
			// toast on the UI thread.
			activity.handler.post(new Runnable() {
				public void run() {
					activity.loadingView.setVisibility(View.GONE);
					Toast.makeText(activity, "腾讯微博授权失败", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
