/*
 * Keeps the single-image screen in step with the ViewPager. Selecting a page updates currentIndex,
 * which the downloader reads, and shows that picture's title and description. Reaching the idle
 * scroll state clears showControls, the flag the touch blocker returns.
 */
package cn.com.mm.ui.daily.activity;

import android.support.v4.view.ViewPager;
import cn.com.mm.bean.ImageItem;

/**
 * Page change listener for the single image gallery.
 */
final class PicSinglePageListener implements ViewPager.OnPageChangeListener {
    final PicSingleAct activity;

    PicSinglePageListener(PicSingleAct act) {
        this.activity = act;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            this.activity.showControls = false;
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        if (this.activity.pics == null || this.activity.pics.isEmpty())
            return;
        if (position < 0 || position >= this.activity.pics.size())
            return;
        this.activity.currentIndex = position;
        // Appending "" makes a null title or description display as the text null.
        this.activity.titleView.setText(((ImageItem) this.activity.pics
                .get(this.activity.currentIndex)).getTitle() + "");
        this.activity.descView.setText(((ImageItem) this.activity.pics
                .get(this.activity.currentIndex)).getDescription() + "");
        // Resets the description scroll so each newly selected picture's text starts at the top.
        this.activity.descView.scrollTo(0, 0);
    }
}
