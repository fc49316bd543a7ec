/*
 * Serves as the footer row's click listener; its onClick is empty, so tapping the footer triggers
 * nothing.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

final class FooterClickListener implements View.OnClickListener {
	final DailyListAdapter2 adapter;

	FooterClickListener(DailyListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
	}
}
