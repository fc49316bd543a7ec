/*
 * Runnable that swaps MainActivity_daily's embedded screen for LoginAct. It removes the current
 * decor view, starts LoginAct under the id "register_login" with come_in_type 1, and adds the new
 * view at index 0.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;
import android.os.Bundle;

final class LoginTabSwitch implements Runnable {
	final MainActivity_daily activity;
	
	LoginTabSwitch(MainActivity_daily activity) {
		this.activity = activity;
	}
	
	public final void run() {
		activity.slidingView.removeView(activity.currentView);
		final Intent intent = new Intent(activity, LoginAct.class);
		final Bundle bundle = new Bundle();
		bundle.putInt("come_in_type", 1);
		intent.putExtras(bundle);
		
		activity.currentView = activity.getLocalActivityManager().startActivity("register_login", intent).getDecorView();
		activity.slidingView.addView(activity.currentView, 0);
	}
}
