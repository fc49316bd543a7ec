/*
 * Builds the OAuth authorization URL for the note screen and starts loading it. It reloads
 * OAuthConfig, resets the shared OAuthClient, and gives the client the configured key and secret.
 * It then keeps the resulting URL in the activity's pendingUrl, which the web client reuses when
 * it retries after a load error.
 */
package cn.com.mm.weibo.ui;

import cn.com.mm.weibo.api.oauth.OAuthClient;
import cn.com.mm.weibo.config.OAuthConfig;

final class QQAuthNoteTokenLoader implements Runnable {
	final QQAuthorizationAct_note activity;
	QQAuthNoteTokenLoader(final QQAuthorizationAct_note activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		OAuthConfig.getInstance().load();
		final OAuthClient oauthclient = OAuthClient.getInstance();
		oauthclient.reset();
		oauthclient.setTokens(OAuthConfig.getInstance().getKey(),OAuthConfig.getInstance().getSecret());
		activity.pendingUrl = oauthclient.getAuthUrl();
        // Loads only when an auth URL was produced; otherwise the error view shows.
        if(activity.pendingUrl != null) {
        	activity.loadAuthUrl(activity.pendingUrl);
        } else {
        	activity.handler.post(new AuthErrorTask(activity.loadingView, activity.errorView));
        }
	}
}
