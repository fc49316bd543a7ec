/*
 * Applies loaded category data to CategoryActivity's views on the main thread when message 0
 * arrives. It picks the adapter by the activity's mode and then hides the loading view.
 */
package cn.com.mm.ui.daily.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * UI处理Handler
 */
final class CategoryHandler extends Handler {
	final CategoryActivity activity;
	
	CategoryHandler(CategoryActivity mactivity){
		activity = mactivity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				// Favorite and sub-category modes both use cardAdapter and queue a scroll-load
				// runnable 300 ms later. The footer is shown only when the favorite list is empty.
				if (activity.isFavorite) { // favorite
					activity.listView.setAdapter(activity.cardAdapter);
					if (activity.items.isEmpty()) {
						activity.footerView.setVisibility(View.VISIBLE);
					}else {
						activity.footerView.setVisibility(View.GONE);
					}
					activity.handler.postDelayed(new ScrollLoadRunnable(this), 300);
				}else if (activity.isSubType) { // sub category
					activity.listView.setAdapter(activity.cardAdapter);
					activity.handler.postDelayed(new HomeScrollLoadRunnable(this), 300);
				}else { // normal
					activity.listView.setAdapter(activity.listAdapter);
				}
				activity.loadingView.setVisibility(View.GONE);
				break;
		}
	}
}
