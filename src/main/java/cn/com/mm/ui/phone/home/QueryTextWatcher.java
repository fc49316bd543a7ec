/*
 * Mirrors every edit of the search box into the page's query, which search() reads. Programmatic
 * setText calls fire it too, so clearing the box leaves query empty.
 */
package cn.com.mm.ui.phone.home;

import android.text.Editable;
import android.text.TextWatcher;

final class QueryTextWatcher implements TextWatcher {
	QueryTextWatcher(SearchPageView owner) {
		this.owner = owner;
	}

	final SearchPageView owner;
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		owner.query = String.valueOf(s);
	}

	@Override
	public final void afterTextChanged (Editable s) {
	}

	@Override
	public final void beforeTextChanged (CharSequence s, int start, int count, int after) {
	}
}
