/*
 * Runs off the UI thread. It builds the Sina consumer and helper from the three OAUTH endpoints
 * and keeps both on the activity, then fetches the request token and authorize address. Loading
 * that page is posted to the handler. On failure the handler hides the loading cover and shows a
 * toast.
 */
package cn.com.mm.ui.daily.share;

import android.view.View;
import android.widget.Toast;

import oauthlib.core.SinaOAuthHelper;
import oauthlib.core.basic.SinaOAuthConsumer;

/**
 * Sina Weibo OAuth 1: fetches a request token and opens its authorization page.
 */
final class SinaRequestTokenTask implements Runnable {
	static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
	static final String APP_SECRET = "YOUR_WEIBO_APP_SECRET";
	static final String OAUTH = "http://api.t.sina.com.cn/oauth/";

	final SINAAuthorizationAct activity;

	SinaRequestTokenTask(SINAAuthorizationAct act) {
		activity = act;
	}

	@Override
	public void run() {
		try {
			// Both are kept on the activity, because SINAAuthorisationHandler later exchanges the
			// verifier with this same consumer.
			activity.sinaAuthHelper = new SinaOAuthConsumer(APP_KEY, APP_SECRET);
			activity.sinaHelper = new SinaOAuthHelper(OAUTH + "request_token", OAUTH + "access_token", OAUTH + "authorize");
			// The callback prefix passed here is the one SINAAuthorisationHandler checks for.
			activity.pendingUrl = activity.sinaHelper.retrieveRequestToken(activity.sinaAuthHelper,
					QqRequestTokenTask.CALLBACK);
			activity.handler.post(new Runnable() {
				public void run() {
					SINAAuthorizationAct.loadAuthorizationPage(activity, activity.pendingUrl);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.post(new Runnable() {
				public void run() {
					activity.loadingView.setVisibility(View.GONE);
					Toast.makeText(activity, "新浪微博授权失败", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
