/*
 * Starts a search from the search button, using the query the text watcher last recorded.
 */
package cn.com.mm.ui.phone.home;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
	final SearchPageView owner;

	SearchClickListener(SearchPageView owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick (View v) {
		owner.search();
	}
}
