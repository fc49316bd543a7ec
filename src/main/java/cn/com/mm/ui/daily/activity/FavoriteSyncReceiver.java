/*
 * Refreshes CategoryActivity data when the action.syn_favorite broadcast arrives, but only while
 * the activity is in favorite mode; other actions are ignored.
 */
package cn.com.mm.ui.daily.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 我的收藏同步广播接收器
 */
final class FavoriteSyncReceiver extends BroadcastReceiver {
	final CategoryActivity activity;
	
	FavoriteSyncReceiver(CategoryActivity mactivity){
		activity = mactivity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("action.syn_favorite".equals(intent.getAction()) && activity.isFavorite) {
			CategoryActivity.refreshData(activity);
		}
	}
}
