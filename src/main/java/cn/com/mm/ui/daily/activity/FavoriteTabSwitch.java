/*
 * Runnable that replaces MainActivity_daily's embedded screen with the favorites view. It removes
 * the old decor view, starts CategoryActivity in favorite mode under the id "favorite", and adds
 * the new view at index 0 of the sliding container.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;

import cn.com.mm.R;

final class FavoriteTabSwitch implements Runnable {
	final MainActivity_daily activity;
	
	FavoriteTabSwitch(MainActivity_daily activity) {
		this.activity = activity;
	}
	
	public final void run() {
		activity.slidingView.removeView(activity.currentView);
		final Intent intent = new Intent(activity, CategoryActivity.class);
		// With SINGLE_TOP, LocalActivityManager reuses an existing "favorite" activity and
		// delivers the intent to it.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("title", activity.getString(R.string.favorites));
		intent.putExtra("isFavorite", true);
		activity.currentView = activity.getLocalActivityManager().startActivity("favorite", intent).getDecorView();
		activity.slidingView.addView(activity.currentView, 0);
	}
}
