/*
 * A Runnable that calls CategoryActivity.refreshData on whichever thread or handler runs it.
 */
package cn.com.mm.ui.daily.activity;

/**
 * 刷新任务
 */
final class CategoryRefreshTask implements Runnable {
	final CategoryActivity activity;
	
	CategoryRefreshTask(CategoryActivity mactivity){
		activity = mactivity;
	}
	
	@Override
	public final void run() {
		CategoryActivity.refreshData(activity);
	}
}
