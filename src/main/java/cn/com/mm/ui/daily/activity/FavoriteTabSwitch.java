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
		final Intent i2 = new Intent(activity, CategoryActivity.class);
		i2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		i2.putExtra("title", activity.getString(R.string.favorites));
		i2.putExtra("isFavorite", true);
		activity.currentView = activity.getLocalActivityManager().startActivity("favorite", i2).getDecorView();
		activity.slidingView.addView(activity.currentView, 0);
	}
}
