/*
 * Empties the search box and asks for the soft keyboard on it, which also resets query to an empty
 * string through the text watcher. Unlike the clear button, it leaves the clear button's
 * visibility alone.
 */
package cn.com.mm.ui.phone.home;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ClearSearchClickListener implements View.OnClickListener {
	final SearchPageView owner;

	ClearSearchClickListener(SearchPageView owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick (View v) {
		owner.searchInput.setText("");
		final InputMethodManager mgr = (InputMethodManager)owner.context.getSystemService
                (Context.INPUT_METHOD_SERVICE);
        mgr.showSoftInput(owner.searchInput, 0);
	}
}
