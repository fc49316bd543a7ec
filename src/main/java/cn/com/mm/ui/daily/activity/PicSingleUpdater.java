/*
 * Runs on the UI thread once pics is filled: shows the start picture's title and description,
 * hides the loading bar and attaches the pager adapter at startIndex.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

import cn.com.mm.bean.ImageItem;

/**
 * Shows the start image's info and attaches the pager adapter on the UI thread.
 */
final class PicSingleUpdater implements Runnable {
    final PicSingleAct activity;

    PicSingleUpdater(PicSingleAct act) {
        this.activity = act;
    }

    @Override
    public final void run() {
        // Requires pics to be non-null and startIndex to be within its range.
        this.activity.titleView.setText(((ImageItem) this.activity.pics
                .get(this.activity.startIndex)).getTitle() + "");
        this.activity.descView.setText(((ImageItem) this.activity.pics
                .get(this.activity.startIndex)).getDescription() + "");
        this.activity.descView.scrollTo(0, 0);
        this.activity.loadingBar.setVisibility(View.GONE);
        this.activity.pager.setAdapter(this.activity.pagerAdapter);
        // Must follow setAdapter so the pager has pages to jump to; false skips the scroll
        // animation.
        this.activity.pager.setCurrentItem(this.activity.startIndex, false);
    }
}
