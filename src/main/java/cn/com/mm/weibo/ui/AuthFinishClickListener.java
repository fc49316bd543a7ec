/*
 * Click handler that closes the authorization screen, then starts the intent that screen stored
 * for afterwards.
 */
package cn.com.mm.weibo.ui;

import android.view.View;

final class AuthFinishClickListener implements View.OnClickListener {
    final SUHUAuthorizationAct_note activity;

    AuthFinishClickListener(SUHUAuthorizationAct_note activity) {
        this.activity = activity;
    }

    @Override 
    public final void onClick(View v) {
        activity.finish();
        activity.startStoredIntent();
    }
}
