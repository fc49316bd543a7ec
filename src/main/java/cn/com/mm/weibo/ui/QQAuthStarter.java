/*
 * Starts QQAuthorizationAct's sign-in. It reloads OAuthConfig, resets the shared OAuthClient, sets
 * the configured key and secret, and keeps the auth URL in pendingUrl for loading and later
 * retries.
 */
package cn.com.mm.weibo.ui;

import cn.com.mm.weibo.api.oauth.OAuthClient;
import cn.com.mm.weibo.config.OAuthConfig;

final class QQAuthStarter implements Runnable {
	final QQAuthorizationAct activity;
	QQAuthStarter(QQAuthorizationAct activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		OAuthConfig.getInstance().load();
		final OAuthClient oauthclient = OAuthClient.getInstance();
		oauthclient.reset();
		oauthclient.setTokens(OAuthConfig.getInstance().getKey(),OAuthConfig.getInstance().getSecret());
		activity.pendingUrl = oauthclient.getAuthUrl();
        // A null URL leaves nothing to load, so AuthErrorTask is posted to the handler with the
        // progress bar and the error view.
        if(activity.pendingUrl != null) {
        	activity.loadAuthUrl(activity.pendingUrl);
        } else {
        	activity.handler.post(new AuthErrorTask(activity.progressBar, activity.errorView));
        }
	}
}
