/*
 * Turns a tap on a category banner into an implicit broadcast carrying the category's title and
 * list URL; no activity is started from here.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class CategoryClickListener implements View.OnClickListener {
	private final String title;
	private final String url;
	final DailyListAdapter2 adapter;

	CategoryClickListener(DailyListAdapter2 adapter, String title, String url) {
		this.adapter = adapter;
		this.title = title;
		this.url = url;
	}

	@Override
	public final void onClick(View view) {
		// The intent goes out through the context activity's sendBroadcast, so only receivers
		// registered for this action string get it.
		Intent intent = new Intent("action.show.category.view");
		Bundle bundle = new Bundle();
		bundle.putString("category_title", this.title);
		bundle.putString("category_url", this.url);
		intent.putExtras(bundle);
		((Activity) this.adapter.context).sendBroadcast(intent);
	}
}
