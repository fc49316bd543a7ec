/*
 * Page-change listener for the headline ViewPager. On each selection it wraps the position onto
 * the headline count and shows that article's title and summary in the two tabs. It also moves the
 * highlighted indicator dot and updates selectedIndex. When the page is an ad and the activity is
 * resumed, it logs event code 4. Finally it restarts auto-scroll.
 */
package cn.com.mm.ui.daily.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.bean.Article;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;

import java.util.ArrayList;

final class HeadlinePageListener implements ViewPager.OnPageChangeListener {
	final HomePageAct activity;
	
	HeadlinePageListener(HomePageAct act) {
		this.activity = act;
	}
	
	@Override
	public final void onPageScrollStateChanged(int state) {}
	
	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {}

	@Override
	public final void onPageSelected(int position) {
	    // With no headlines the modulo below would divide by zero, so the method returns early and
	    // auto-scroll is not restarted.
	    if (activity.headlineAdapter.count == 0) {
	        return;
        }
	    
	    // The pager reports positions beyond the item count, so they are wrapped: with 5
	    // headlines, position 7 selects index 2.
	    final int selectedIndex = position % activity.headlineAdapter.count;
	    
	    ArrayList<Article> articles;
	    Article article;
	    
	    if (activity.newsData != null && activity.newsData.get("headline") != null) {
	        articles = (ArrayList<Article>) activity.newsData.get("headline");
	        article = articles.get(selectedIndex);
	        
	        activity.leftTab.setText(article.getTitle());
	        activity.rightTab.setText(article.getSummary());
	        
	        // The dots are only swapped when the index changes, so selecting the same page again
	        // leaves them as they are.
	        if (selectedIndex != activity.selectedIndex) {
	            if (MyApp.isWideScreen()) {
	                ((ImageView) activity.cachedItems.get(activity.selectedIndex)).setImageResource(R.drawable.daily_loop_dark_point_1280x720);
	                ((ImageView) activity.cachedItems.get(selectedIndex)).setImageResource(R.drawable.daily_loop_light_point_1280x720);
	            } else {
	                ((ImageView) activity.cachedItems.get(activity.selectedIndex)).setImageResource(R.drawable.daily_loop_dark_point);
	                ((ImageView) activity.cachedItems.get(selectedIndex)).setImageResource(R.drawable.daily_loop_light_point);
	            }
	            
	            // 重置索引
	            activity.selectedIndex = selectedIndex;
	        }
	        
	        // Track Ad
	        if(article.getType() != null && article.getType().equalsIgnoreCase("ad") && activity.resumed) {
	        	AnalyticsTracker.trackAdEvent(activity, 4, article.udid);
	        }
	    }
	    
        // This is reached even when newsData holds no headlines yet.
        activity.viewPager.startAutoScroll();
	}
}
