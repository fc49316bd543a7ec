package cn.com.mm.ui.pad;

import cn.com.mm.R;
import cn.com.mm.bean.CategoryItem;

/**
 * Switches the offline download to the magazine the home shows: stops the running one and
 * downloads this magazine's page list (download_url + its serial).
 */
final class LoadPageListRunnable implements Runnable {
	final PadMainAct_new activity;

	LoadPageListRunnable(PadMainAct_new activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.downloadTask != null) {
			activity.downloadTask.executor.shutdownNow();
		}
		CategoryItem item = (CategoryItem) activity.items.get(activity.pager.getCurrentItem());
		activity.downloadInBackground(activity.getString(R.string.download_url) + item.getAuthor());
	}
}
