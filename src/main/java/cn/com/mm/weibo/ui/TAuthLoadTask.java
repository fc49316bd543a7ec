package cn.com.mm.weibo.ui;

final class TAuthLoadTask implements Runnable {
    final TAuthorizationAct activity;

    TAuthLoadTask(TAuthorizationAct activity) {
        this.activity = activity;
    }

    @Override 
    public final void run() {
        try {
            activity.oauthHelper = activity.oauth.a();
            activity.pendingUrl = activity.oauthHelper.d();
        } catch (d.c_2 e) {
            e.printStackTrace();
        }
        if (activity.pendingUrl != null) {
            activity.loadAuthorizationPage(activity.pendingUrl);
        }
    }
}
