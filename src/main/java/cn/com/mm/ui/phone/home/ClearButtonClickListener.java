/*
 * Empties the search box, asks the input method to show the keyboard on it, and hides the clear
 * button. Through the text watcher, the emptied box also leaves query as an empty string.
 */
package cn.com.mm.ui.phone.home;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ClearButtonClickListener implements View.OnClickListener {
	final SearchPageView owner;

	ClearButtonClickListener(SearchPageView owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick (View v) {
		// Clear the query input.
		owner.searchInput.setText("");
		final InputMethodManager mgr = (InputMethodManager)owner.context.getSystemService
                (Context.INPUT_METHOD_SERVICE);
        mgr.showSoftInput(owner.searchInput, 0);
        owner.clearButton.setVisibility(View.GONE);
	}
}
