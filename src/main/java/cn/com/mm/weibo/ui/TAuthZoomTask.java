/*
 * Turns on the built-in zoom controls of the authorization activity's web view.
 */
package cn.com.mm.weibo.ui;

final class TAuthZoomTask implements Runnable {
    final TAuthorizationAct activity;

    TAuthZoomTask(TAuthorizationAct activity) {
        this.activity = activity;
    }

    @Override 
    public final void run() {
        activity.webView.getSettings().setBuiltInZoomControls(true);
    }
}
