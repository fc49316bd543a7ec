/*
 * Refreshes the owning product list section. In the background, any type other than "store_url"
 * updates its data when the network is available. Afterwards, on the UI thread, the list's refresh
 * is marked complete.
 */
package cn.com.mm.ui.phone.home;

import android.os.AsyncTask;

// 开始加载
final class LoadDataTask extends AsyncTask {
	/** 更新数据 */
	@Override
	protected Object doInBackground(Object... params) {
		if (owner.type.equals("store_url")) {
			// the redraw runs on the UI thread in onPostExecute
		} else {
			// 加载数据
			if (owner.networkChecker.isNetworkAvailable()) {
				owner.updateData();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		String[] attachments = (String[]) result;
		if (owner.type.equals("store_url") && owner.adapter != null) {
			owner.adapter.notifyDataSetInvalidated();// 执行重新显示
		}
		owner.listView.onRefreshComplete();
		super.onPostExecute(attachments);
	}

	LoadDataTask(ProductListSection loading) {
		owner = loading;
	}

	final ProductListSection owner;
}
