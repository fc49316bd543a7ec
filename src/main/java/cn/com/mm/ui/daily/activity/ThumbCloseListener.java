package cn.com.mm.ui.daily.activity;

import android.view.View;

/**
 * Closes thumbnail activity.
 */
final class ThumbCloseListener implements View.OnClickListener {
    final PicThumbAct activity;

    ThumbCloseListener(PicThumbAct act) {
        this.activity = act;
    }

    @Override
    public final void onClick(View v) {
        this.activity.setResult(-1);
        this.activity.finish();
        this.activity.overridePendingTransition(2130968596,
                2130968592);
    }
}
