/*
 * Gives the divider row a click listener with an empty body, so taps on the divider are consumed
 * with no action.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

final class DividerClickListener implements View.OnClickListener {
	final DailyListAdapter2 adapter;

	DividerClickListener(DailyListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
	}
}
