/*
 * Routes the article adapter's callbacks back into DailyEntryActivity. Refresh and comment
 * requests go to the activity, image clicks open InnerWebViewActivity, and the loading state
 * toggles the toolbar.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;
import android.view.View;

import cn.com.mm.R;
import cn.com.mm.bean.Article;
import cn.com.mm.ui.daily.adapter.EntryCallback;
import cn.com.mm.ui.daily.share.InnerWebViewActivity;

/** 
 * 文章页面的Adapter广告点击监听器 
 */
final class DailyEntryAdapterListener implements EntryCallback {
	
	final DailyEntryActivity dailyEntry;
	DailyEntryAdapterListener(DailyEntryActivity entry) {
		this.dailyEntry = entry;
	}
	
	@Override
	public final void onRefresh() {
		dailyEntry.refreshEntry();
	}

	@Override
	public final void onImageClick(Article article, String url) {
		// Opens the clicked url in InnerWebViewActivity, tagged with type ad and the article's
		// udid, using the push_left_in transition.
		Intent linkIntent = new Intent(dailyEntry, InnerWebViewActivity.class);
		linkIntent.putExtra("type", "ad");
		linkIntent.putExtra("udid", article.udid);
		linkIntent.putExtra("url", url);
		dailyEntry.startActivity(linkIntent);
		dailyEntry.overridePendingTransition(R.anim.push_left_in, R.anim.stand);
	}

	@Override
	public final void setLoading(boolean bool) {
		// The toolbar is hidden while loading and shown again when loading ends.
		if (bool) {
			dailyEntry.toolbarView.setVisibility(View.GONE);
		}else {
			dailyEntry.toolbarView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onCommentClick() {
		DailyEntryActivity.openComments(dailyEntry);
	}
}
