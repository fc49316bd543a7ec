/*
 * Click handler that finishes the authorization activity and then calls its launchSavedIntent.
 */
package cn.com.mm.weibo.ui;

import android.view.View;

final class TAuthCloseClickListener implements View.OnClickListener {
    final TAuthorizationAct activity;

    TAuthCloseClickListener(TAuthorizationAct activity) {
        this.activity = activity;
    }

    @Override 
    public final void onClick(View v) {
        activity.finish();
        activity.launchSavedIntent();
    }
}
