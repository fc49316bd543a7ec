/*
 * Runnable that swaps MainActivity_daily's embedded screen for PriorActivity, started under the id
 * "prior". It removes the old decor view and adds the new one at index 0.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;

final class PriorTabSwitch implements Runnable {
	final MainActivity_daily activity;
	
	PriorTabSwitch(MainActivity_daily activity) {
		this.activity = activity;
	}
	
	public final void run() {
		activity.slidingView.removeView(activity.currentView);
		final Intent intent = new Intent(activity, PriorActivity.class);
		activity.currentView = activity.getLocalActivityManager().startActivity("prior", intent).getDecorView();
		activity.slidingView.addView(activity.currentView, 0);
	}
}
