/*
 * Hides the loading view and shows the title view of CategoryActivity; because it touches views,
 * it must run on the main thread.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

/**
 * 显示列表Runnable
 */
final class CategoryListShowRunnable implements Runnable {
	final CategoryActivity activity;
	
	CategoryListShowRunnable(CategoryActivity mactivity){
		activity = mactivity;
	}
	
	@Override
	public final void run() {
		activity.loadingView.setVisibility(View.GONE);
		activity.titleView.setVisibility(View.VISIBLE);
	}
}
