/*
 * Endless-scroll listener that calls HomePageAct.loadNews whenever EndlessScrollListener asks for
 * more items.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.listener.EndlessScrollListener;

final class RefreshAction extends EndlessScrollListener {
	final HomePageAct activity;
	
	RefreshAction(HomePageAct act) {
		this.activity = act;
	}
	
	@Override
	public final void onLoadMore() {
        activity.loadNews();
    }
}
