package cn.com.mm.ui.phone.home;

import android.view.View;

/**
 * 设置主页网络数据adapter
 */
final class HomeSetAdapterRunnable implements Runnable
{
	private final HomeLoadThread outer;

	HomeSetAdapterRunnable(HomeLoadThread homeLoadThread)
	{
		this.outer = homeLoadThread;
	}

	@Override
	public final void run()
	{
		// Runs on the handler's thread. setAdapter rebuilds the list from the new sections, then
		// the loading view is hidden.
		outer.outer.homeList.setAdapter(outer.outer.resultListAdapter);
		outer.outer.loadingView.setVisibility(View.GONE);
	}
}
