/*
 * Expands a home-page channel into the result page. It flips forward with the slide animations,
 * records the channel name and gives the result list a click listener that carries that name. When
 * the flipper is on screen, it also posts the title update and starts a HomeFetchThread that loads
 * the articles from the base URL plus the channel icon.
 */
package cn.com.mm.ui.phone.home;

import android.view.View;

import cn.com.mm.R;
import cn.com.mm.bean.Channel;

/**
 * 目录展开点击事件
 */
final class HomeCategoryClickListener implements View.OnClickListener 
{
	final HomePage outer;
	
	/**
	 * Index into HomePage.items; the item there must be a Channel.
	 */
	int position;
	
	public HomeCategoryClickListener(HomePage homePage, int position)
	{
		this.outer = homePage;
		this.position = position;
	}

	public final void onClick(View v) 
	{
		outer.viewFlipper.setInAnimation(outer.slideInAnim);
		outer.viewFlipper.setOutAnimation(outer.slideOutAnim);
		// Cleared first so the previous channel's title is not shown; HomeShowTitleRunnable sets
		// the new one on the handler's thread.
		outer.resultTitle.setText("");
		Channel category = (Channel) outer.items.get(position);
		String categoryIcon = category.getIcon();
		String baseUrl = outer.context.getString(R.string.column_base_api_url);
		outer.clickedTitle = category.getName();
		outer.viewFlipper.showNext();
		boolean shown = outer.viewFlipper.isShown();
		outer.resultList.setOnItemClickListener(new HomeBackTextEntryClickListener(outer, outer.clickedTitle));
		if (shown)
		{
			// Display right away
			outer.handler.post(new HomeShowTitleRunnable(this));
			HomeFetchThread loadThread = new HomeFetchThread(this, baseUrl, categoryIcon);
			// Recorded before start so the new thread's fetchThread == this check passes and any
			// earlier fetch stops replacing the adapter.
			outer.fetchThread = loadThread;
			loadThread.start();
		}
	}

}
