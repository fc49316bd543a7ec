/*
 * Runs a search when the search box sends the keyboard's search action or IME_NULL, as an Enter
 * key press does.
 */
package cn.com.mm.ui.phone.home;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchActionListener implements TextView.OnEditorActionListener {
	final SearchPageView owner;

	SearchActionListener(SearchPageView owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean onEditorAction (TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_NULL:
			owner.search();
			break;
		case EditorInfo.IME_ACTION_SEARCH:
			owner.search();
			break;
		}
		// Returning false marks the action as not consumed, so default handling still runs.
		return false;
	}
}
