/*
 * Same flow as HeadlineClickListener. The article at selectedIndex in the "headline" list decides
 * the target: ads open an in-app web view and record analytics event code 5, and regular articles
 * open DailyEntryActivity. Only the order in which the ad intent's extras are put differs, which
 * changes nothing for the receiving activity.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.R;
import cn.com.mm.bean.Article;
import cn.com.mm.ui.daily.share.InnerWebViewActivity;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;

import java.io.Serializable;
import java.util.ArrayList;

final class HeadlineClickListenerAlt implements View.OnClickListener {
	final HomePageAct activity;
	
	HeadlineClickListenerAlt(HomePageAct act) {
		this.activity = act;
	}
	
	@Override
	public final void onClick(View v) {
        // An empty or missing headline list makes this line throw before any navigation happens.
        Article article = ((ArrayList<Article>)activity.newsData.get("headline")).get(activity.selectedIndex);
        
        if(article.getType() != null && article.getType().equalsIgnoreCase("ad")) {
        	Intent intent = new Intent(activity, InnerWebViewActivity.class);
        	intent.putExtra("url", article.getUrl());
        	intent.putExtra("type", "ad");
        	intent.putExtra("udid", article.udid);
        	activity.startActivity(intent);
        	activity.getParent().overridePendingTransition(R.anim.anim_push_left_in, R.anim.anim_push_left_out);
        	
        	// Track Ad
	        if(article.getType() != null && article.getType().equalsIgnoreCase("ad")) {
	        	// The event is recorded after startActivity returns, while this click is still
	        	// being handled.
	        	AnalyticsTracker.trackAdEvent(activity, 5, article.udid);
	        }
        } else {
        	Intent intent = new Intent(activity, DailyEntryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("pageIndex", activity.selectedIndex);
            bundle.putSerializable("article_list", (Serializable) activity.newsData.get("headline"));
            bundle.putString("BACK_TEXT", activity.getString(R.string.back_home));
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.getParent().overridePendingTransition(R.anim.anim_push_left_in, R.anim.anim_push_left_out);
        }
    }
}
