/*
 * Opens the article detail screen when a headline in the daily list is tapped. It passes the
 * adapter's whole flat article list and this article's index in that list, plus a back label, in
 * one Bundle.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.R;
import cn.com.mm.ui.daily.activity.DailyEntryActivity;

final class ArticleClickListener implements View.OnClickListener {
	
	private final int articleIndex;
	
	final DailyListAdapter3 adapter;
	
	ArticleClickListener(DailyListAdapter3 adapter, int ai) {
		this.adapter = adapter;
		articleIndex = ai;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, DailyEntryActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("pageIndex", articleIndex);
		// The index is only meaningful against this same list, so both are read from the adapter
		// when the tap happens.
		bundle.putSerializable("article_list", adapter.articles);
		bundle.putString("BACK_TEXT", adapter.context.getString(R.string.headlines));
		intent.putExtras(bundle);
		// The transition override that follows casts the context to Activity, so the adapter must
		// have been built with an Activity.
		adapter.context.startActivity(intent);
		((Activity) adapter.context).overridePendingTransition(R.anim.slide_in_to_left, R.anim.slide_out_to_left);
	}
	
}
