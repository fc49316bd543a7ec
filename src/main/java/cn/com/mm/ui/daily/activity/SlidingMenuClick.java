/*
 * Click handler that only broadcasts the action "action.sliding.menu.clicked"; any receiver
 * registered for that action reacts.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;
import android.view.View;

final class SlidingMenuClick implements View.OnClickListener {
	final HomePageAct activity;
	
	SlidingMenuClick(HomePageAct act) {
		this.activity = act;
	}
	
	public final void onClick(View v) {
        Intent intent = new Intent("action.sliding.menu.clicked");
        activity.sendBroadcast(intent);
    }
}
