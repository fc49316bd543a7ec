/*
 * Gives the prior list's footer row a click handler that ignores taps.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

	final PriorListAdapter adapter;
	NoOpClickListener(PriorListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
	}
	
}
