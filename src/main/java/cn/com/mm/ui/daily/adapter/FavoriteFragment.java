/*
 * Click listener bound to a DailyListAdapter; its onClick leaves both the view and the adapter
 * untouched.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

final class FavoriteFragment implements View.OnClickListener {
	final DailyListAdapter adapter;

	FavoriteFragment(DailyListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
	}
}
