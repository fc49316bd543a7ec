/*
 * On click, sends the broadcast action "action.sliding.menu.clicked" through the host list
 * adapter's context, with no extras.
 */
package cn.com.mm.ui.daily.adapter;

import android.content.Intent;
import android.view.View;

final class MenuClickListener implements View.OnClickListener {
	final DailyListAdapter host;

	MenuClickListener(DailyListAdapter listAdapter) {
		this.host = listAdapter;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent("action.sliding.menu.clicked");
		this.host.context.sendBroadcast(intent);
	}
}
