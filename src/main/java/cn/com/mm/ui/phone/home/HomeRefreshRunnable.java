package cn.com.mm.ui.phone.home;

import java.util.List;

import cn.com.mm.ui.phone.adapter.SectionEntry;

import android.view.View;

/**
 * 主页刷新线程
 */
final class HomeRefreshRunnable implements Runnable 
{
	private final HomeLoadThread outer;
	private final List<SectionEntry> sections;
	
	HomeRefreshRunnable(HomeLoadThread homeLoadThread, List<SectionEntry> sections)
	{
		this.outer = homeLoadThread;
		this.sections = sections;
	}

	@Override
	public final void run() 
	{
		// Runs on the handler's thread. It sets the sections, notifies, attaches the shared adapter
		// and hides the loading view.
		outer.outer.resultListAdapter.setSections(sections);
		outer.outer.resultListAdapter.notifyDataSetChanged();
		outer.outer.homeList.setAdapter(outer.outer.resultListAdapter);
		outer.outer.loadingView.setVisibility(View.GONE);
	}

}
