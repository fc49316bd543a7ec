/*
 * Closes the thumbnail screen with RESULT_OK, which is -1 and so cannot clash with the grid
 * positions the item listener returns, and plays the slide-out animation.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.view.View;

import cn.com.mm.R;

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
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.stand,
                R.anim.push_right_out);
    }
}
