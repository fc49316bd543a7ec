/*
 * Closes the hosting screen when the list header's close button is tapped and sets its exit
 * animation; the adapter's context must be an Activity or the cast fails.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.view.View;

import cn.com.mm.R;

final class CloseActivityClickListener implements View.OnClickListener {

	final DailyListAdapter3 adapter;
	CloseActivityClickListener(DailyListAdapter3 adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		((Activity) adapter.context).finish();
		((Activity) adapter.context).overridePendingTransition(R.anim.slide_out_to_left, R.anim.hold);
	}
	
}
