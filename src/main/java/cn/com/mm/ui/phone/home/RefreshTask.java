package cn.com.mm.ui.phone.home;

import android.os.AsyncTask;

/**
 * Invalidates the search adapter, then ends the list's pull-to-refresh state.
 */
final class RefreshTask extends AsyncTask {
	final SearchPageView owner;

	RefreshTask(SearchPageView owner) {
		this.owner = owner;
	}
	
	@Override
	protected final Object doInBackground (Object... args) {
		return null;
	}
	
	@Override
	protected final void onPostExecute (Object obj) {
		// The list is told on the UI thread. doInBackground always returns null, so results is
		// null here. onRefreshComplete runs either way.
		if (owner.adapter != null) {
			owner.adapter.notifyDataSetInvalidated();			
		}
		final String[] results = (String[])obj;
		owner.listView.onRefreshComplete();
		super.onPostExecute(results);
	}
}
