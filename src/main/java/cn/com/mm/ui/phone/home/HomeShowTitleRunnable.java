/*
 * Posted when a channel is expanded, it shows the result header and sets its title to the page's
 * clickedTitle on the handler's thread.
 */
package cn.com.mm.ui.phone.home;

import android.view.View;

final class HomeShowTitleRunnable implements Runnable 
{
	private final HomeCategoryClickListener outer;
	
	HomeShowTitleRunnable(HomeCategoryClickListener outer)
	{
		this.outer = outer;
	}

	@Override
	public final void run() 
	{
		outer.outer.resultHeader.setVisibility(View.VISIBLE);
		outer.outer.resultTitle.setText(outer.outer.clickedTitle);
	}

}
