package cn.com.mm.weibo.ui;

import oauth.OAuthException;

final class TNoteTokenLoader implements Runnable {
	final TAuthorizationAct_note activity;
	TNoteTokenLoader(final TAuthorizationAct_note activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		try {
			// The authorize URL comes from this request token, and the later access-token exchange
			// reuses requestToken.
			activity.requestToken = activity.oauth.fetchRequestToken();
			activity.pendingUrl = activity.requestToken.getAuthorizeUrl();
		} catch(OAuthException e) {
			e.printStackTrace();
		} 
		// If the fetch failed, pendingUrl keeps its earlier value, and when that is null the error
		// view shows instead.
		if(activity.pendingUrl != null) {
			activity.loadAuthUrl(activity.pendingUrl);
		} else {
			activity.handler.post(new AuthErrorTask(activity.progressBar, activity.loadingView));
		}
	}
}
