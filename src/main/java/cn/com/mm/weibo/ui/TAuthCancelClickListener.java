/*
 * Click handler that only finishes the authorization activity, without launching any saved intent.
 */
package cn.com.mm.weibo.ui;

import android.view.View;

final class TAuthCancelClickListener implements View.OnClickListener {
    final TAuthorizationAct activity;

    TAuthCancelClickListener(TAuthorizationAct activity) {
        this.activity = activity;
    }

    @Override 
    public final void onClick(View v) {
        activity.finish();
    }
}
