/*
 * Runs on the handler's thread after the network pass of HomeLoadThread. It gives the shared
 * section adapter the fresh sections, reattaches it to homeList and hides the loading view.
 */
package cn.com.mm.ui.phone.home;

import java.util.List;

import cn.com.mm.ui.phone.adapter.SectionEntry;

import android.view.View;

/**
 * 设置主页网络数据adapter
 */
final class HomeSetAdapterRunnable implements Runnable
{
	private final HomeLoadThread outer;
	private final List<SectionEntry> sections;

	HomeSetAdapterRunnable(HomeLoadThread homeLoadThread, List<SectionEntry> sections)
	{
		this.outer = homeLoadThread;
		this.sections = sections;
	}

	@Override
	public final void run()
	{
		outer.outer.resultListAdapter.setSections(sections);
		outer.outer.homeList.setAdapter(outer.outer.resultListAdapter);
		outer.outer.loadingView.setVisibility(View.GONE);
	}
}
