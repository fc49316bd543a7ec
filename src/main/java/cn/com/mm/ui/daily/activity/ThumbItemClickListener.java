/*
 * Returns the tapped grid position as the activity's result code and closes the screen; tapping
 * the third thumbnail finishes with result code 2. overridePendingTransition after finish sets the
 * exit animation.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.R;

/**
 * Handles thumbnail grid item click.
 */
final class ThumbItemClickListener implements AdapterView.OnItemClickListener {
    final PicThumbAct activity;

    ThumbItemClickListener(PicThumbAct act) {
        this.activity = act;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position,
            long id) {
        this.activity.setResult(position);
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.stand,
                R.anim.push_right_out);
    }
}
