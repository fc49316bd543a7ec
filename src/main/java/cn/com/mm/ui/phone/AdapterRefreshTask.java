/*
 * Runnable that tells an ArticleListAdapter its data changed so the attached list redraws; it is
 * meant to be posted to the UI thread.
 */
package cn.com.mm.ui.phone;

import cn.com.mm.ui.phone.adapter.ArticleListAdapter;

/**
 * 列表刷新任务
 * 
 */
final class AdapterRefreshTask implements Runnable {
	AdapterRefreshTask(MainActivity_new activity, ArticleListAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	public final void run() {
		adapter.notifyDataSetChanged();
	}

	private final ArticleListAdapter adapter;
	final MainActivity_new activity;
}
