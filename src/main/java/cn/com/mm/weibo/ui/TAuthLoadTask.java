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
            activity.oauthHelper = activity.oauth.fetchRequestToken();
            activity.pendingUrl = activity.oauthHelper.getAuthorizeUrl();
        } catch (OAuthException e) {
            e.printStackTrace();
        }
        if (activity.pendingUrl != null) {
            activity.loadAuthorizationPage(activity.pendingUrl);
        }
    }
}
