/*
 * Sends a broadcast with action "action.sliding.menu.clicked" when the prior list header's button
 * is tapped, for a receiver registered on that action.
 */
package cn.com.mm.ui.daily.adapter;

import android.content.Intent;
import android.view.View;

final class SlidingMenuClickListener implements View.OnClickListener {
	
	final PriorListAdapter adapter;
	
	SlidingMenuClickListener(PriorListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent("action.sliding.menu.clicked");
		adapter.context.sendBroadcast(intent);
	}
	
}
