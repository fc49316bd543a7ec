/*
 * Page-selection handler for ScrollViewActivity. It stores the new position, passes it to the
 * pager adapter, updates the page counter and title, and enables or disables the previous and next
 * controls at the list ends. Nothing happens until the pager adapter exists.
 */
package cn.com.mm.ui.phone;

import cn.com.mm.bean.ImageItem;
import cn.com.mm.ui.phone.view.album.PageSelectListener;

/**
 * 阅读页滚动监听器
 * 
 * 
 */
final class ScrollPageListener implements
		PageSelectListener {
	ScrollPageListener(ScrollViewActivity activity) {
		this.activity = activity;
	}
	public final void onPageSelected(int position) {
		if (activity.pagerAdapter != null) {
			activity.currentPosition = position;
			activity.pagerAdapter.setPosition(activity.currentPosition);
			// The counter shows position plus one: position 4 with suffix "/12" displays "5/12".
			if (activity.pageSuffix != null
					&& activity.currentPosition >= 0
					&& activity.currentPosition < activity.items.size()) {
				activity.pageCounter.setText(position + 1
						+ activity.pageSuffix);
				String suffix = ((ImageItem) activity.items
						.get(position)).getTitle();
				activity.titleView.setText(suffix);
			}
			// The first page is checked before the last, so a single-item list ends with previous
			// disabled and next enabled.
			if (activity.currentPosition == 0) {
				activity.pagerAdapter.setPrevEnabled(false);
				activity.pagerAdapter.setNextEnabled(true);
			} else if (activity.currentPosition == activity.items
					.size() - 1) {
				activity.pagerAdapter.setNextEnabled(false);
				activity.pagerAdapter.setPrevEnabled(true);
			} else {
				activity.pagerAdapter.setNextEnabled(true);
				activity.pagerAdapter.setPrevEnabled(true);
			}
		}
	}
	
	final ScrollViewActivity activity;
}
