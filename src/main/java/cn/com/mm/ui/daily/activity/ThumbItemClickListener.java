package cn.com.mm.ui.daily.activity;

import android.view.View;
import android.widget.AdapterView;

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
        this.activity.overridePendingTransition(2130968596,
                2130968592);
    }
}
