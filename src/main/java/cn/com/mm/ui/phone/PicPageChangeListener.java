/*
 * Pager listener for PicActivity that reacts only to page selection: it records the position in
 * the pager adapter and shows that image's title. Scroll and state callbacks are ignored.
 */
package cn.com.mm.ui.phone;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import cn.com.mm.bean.ImageItem;

/**
 * 阅读页变动监听器
 * 
 */
final class PicPageChangeListener implements OnPageChangeListener {
	PicPageChangeListener(PicActivity activity) {
		this.activity = activity;
	}

	public final void onPageScrollStateChanged(int state) {
	}

	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public final void onPageSelected(int position) {
		// A null or empty image list, or a position outside it, leaves both the title and the
		// adapter untouched.
		if (activity.images != null && !activity.images.isEmpty()
				&& position >= 0 && position < activity.images.size()) {
			if (activity.pagerAdapter != null) {
				activity.pagerAdapter.currentPosition = position;
			}
			String suffix = ((ImageItem) activity.images.get(position)).getTitle();
			activity.titleView.setText("" + suffix);
		}
	}

	final PicActivity activity;
}
