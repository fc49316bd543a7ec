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
		if (owner.adapter != null) {
			owner.adapter.notifyDataSetInvalidated();			
		}
		return null;
	}
	
	@Override
	protected final void onPostExecute (Object obj) {
		// doInBackground always returns null, so results is null here. onRefreshComplete runs
		// either way.
		final String[] results = (String[])obj;
		owner.listView.onRefreshComplete();
		super.onPostExecute(results);
	}
}
