/*
 * UI-thread step posted by ScrollLoadThread: builds a PicPagerAdapter from ScrollViewActivity's
 * position, page group, items and click listener, gives it the data source, installs it on the
 * pager and hands it the page group as container.
 */
package cn.com.mm.ui.phone;

import cn.com.mm.ui.phone.adapter.PicPagerAdapter;

/**
 * 阅读页适配器初始化任务
 * 
 */
final class ScrollAdapterInitTask implements Runnable {
	ScrollAdapterInitTask(ScrollLoadThread thread) {
		owner = thread;
	}

	public final void run() {
		owner.activity.pagerAdapter = new PicPagerAdapter(
				owner.activity,
				owner.activity.currentPosition,
				owner.activity.pageGroup,
				owner.activity.items,
				owner.activity.pageClickListener);
		owner.activity.pagerAdapter.setDataSource(owner.activity.dataSource);
		owner.activity.pager.setAdapter(owner.activity.pagerAdapter);
		owner.activity.pagerAdapter
				.setContainer(owner.activity.pageGroup);
	}

	final ScrollLoadThread owner;
}
