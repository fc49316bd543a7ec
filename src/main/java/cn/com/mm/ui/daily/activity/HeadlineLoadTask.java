/*
 * AsyncTask that reloads HomePageAct's first page in the background, but only when the network is
 * available. Afterwards it marks the news list's refresh as complete on the UI thread.
 */
package cn.com.mm.ui.daily.activity;

import android.os.AsyncTask;

final class HeadlineLoadTask extends AsyncTask {
	final HomePageAct activity;
	
	private HeadlineLoadTask(HomePageAct act) {
		this.activity = act;
	}
	
	HeadlineLoadTask(HomePageAct act, byte unused) {
		this(act);
	}
	
	protected final Object doInBackground(Object... params) {
	    if (activity.networkState.isNetworkAvailable()) {
	        HomePageAct.loadFirstPage(activity);
        }
        return null;
    }
    
    protected final void onPostExecute(Object result) {
        // This runs even when the network was unavailable, so the refresh state is cleared either
        // way.
        activity.newsList.onRefreshComplete();
        super.onPostExecute((String[])result);
    }
}
