/*
 * Forwards list position changes to the news adapter's loadVisibleImages, ignoring calls made
 * before the adapter exists.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.listener.PositionListener;

final class ScrollForwarder implements PositionListener {
	final HomePageAct activity;
	
	ScrollForwarder(HomePageAct act) {
		this.activity = act;
	}
	
	@Override
	public final void onPositionChanged(int position, int details) {
        if (activity.newsAdapter != null) {
            activity.newsAdapter.loadVisibleImages(position, details);
        }
    }
}
