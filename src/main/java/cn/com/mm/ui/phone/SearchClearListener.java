/*
 * Empties the search box, asks for the soft keyboard on it so typing can go on, and hides the
 * clear button.
 */
package cn.com.mm.ui.phone;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

final class SearchClearListener implements OnClickListener {
	final SearchActivity activity;

	SearchClearListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Setting the text also fires SearchTextWatcher, which resets the keyword to empty.
		activity.searchInput.setText("");
		((InputMethodManager) activity.getSystemService(
				Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.searchInput, 0);
		activity.clearButton.setVisibility(View.GONE);
	}
}
