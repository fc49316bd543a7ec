/*
 * Fetches a request token through the activity's oauth helper, stores its authorize URL as
 * pendingUrl and loads that page. If no URL is produced, an error task is posted to the handler
 * instead.
 */
package cn.com.mm.weibo.ui;

import oauth.OAuthException;

final class TAuthLoadTask implements Runnable {
    final TAuthorizationAct activity;

    TAuthLoadTask(TAuthorizationAct activity) {
        this.activity = activity;
    }

    @Override 
    public final void run() {
        try {
            activity.requestToken = activity.oauth.fetchRequestToken();
            activity.pendingUrl = activity.requestToken.getAuthorizeUrl();
        } catch (OAuthException e) {
            e.printStackTrace();
        }
        if (activity.pendingUrl != null) {
            activity.loadAuthorizationPage(activity.pendingUrl);
        } else {
            activity.handler.post(new AuthErrorTask(activity.progressBar, activity.loadingView));
        }
    }
}
