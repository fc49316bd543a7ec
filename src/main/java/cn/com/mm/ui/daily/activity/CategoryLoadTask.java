/*
 * Runs refreshData for CategoryActivity off the main thread, but only when the network monitor
 * reports a connection. onPostExecute then stops the list's refresh indicator.
 */
package cn.com.mm.ui.daily.activity;

import android.os.AsyncTask;

/**
 * 异步加载数据 
 */
final class CategoryLoadTask extends AsyncTask {
	final CategoryActivity activity;
	
	private CategoryLoadTask(CategoryActivity mactivity){
		activity = mactivity;
	}
	
	/**
	 * The byte argument is ignored; it only opens the private constructor to the package.
	 */
	CategoryLoadTask(CategoryActivity mactivity, byte b){
		this(mactivity);
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		if (activity.networkMonitor.isNetworkAvailable()) {
			CategoryActivity.refreshData(activity);
		}
		return null;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		String[] ret = (String[]) result;
		activity.listView.onRefreshComplete();
		super.onPostExecute(ret);
	}
}
