/*
 * Handles a tap on an ad row's image. It opens InnerWebViewActivity on the article's URL, marked
 * as type ad and carrying the article's udid, and slides it in through the parent activity. It
 * then reports click event 7, but only for articles whose type is ad.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.mm.R;
import cn.com.mm.bean.Article;
import cn.com.mm.ui.daily.share.InnerWebViewActivity;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;

final class AdClickListener implements View.OnClickListener {
    private final Article article;
    final DailyListAdapter2 adapter;

    AdClickListener(DailyListAdapter2 adapter, Article article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, InnerWebViewActivity.class);
        intent.putExtra("url", this.article.getUrl());
        intent.putExtra("type", "ad");
        intent.putExtra("udid", this.article.udid);
        // The transition that follows goes through getParent(), so the adapter's context must be a
        // child activity hosted in a parent activity.
        this.adapter.context.startActivity(intent);
        ((Activity)this.adapter.context).getParent().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        if(article.getType()!=null&&article.getType().equalsIgnoreCase("ad")){
			AnalyticsTracker.trackAdEvent(adapter.context, 7,
					article.udid);
		}
    }
}
