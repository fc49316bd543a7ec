/*
 * Handles the detail loader's messages on the handler's thread: code 0 attaches the adapter to the
 * list and hides the progress layout, and every other code is ignored.
 */
package cn.com.mm.ui.daily.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handles messages from the PriorDetailActivity loading thread.
 */
final class PriorDetailHandler extends Handler {
    final PriorDetailActivity activity;

    PriorDetailHandler(PriorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            this.activity.listView.setAdapter(this.activity.adapter);
            this.activity.progressLayout.setVisibility(View.GONE);
            break;
        }
    }
}
