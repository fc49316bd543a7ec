package cn.com.mm.ui.phone.home;

import android.view.View;

/**
 * 主页刷新线程
 */
final class HomeRefreshRunnable implements Runnable 
{
	private final HomeLoadThread outer;
	
	HomeRefreshRunnable(HomeLoadThread homeLoadThread)
	{
		this.outer = homeLoadThread;
	}

	@Override
	public final void run() 
	{
		// Runs on the handler's thread. It notifies, attaches the shared adapter and hides the
		// loading view.
		outer.outer.resultListAdapter.notifyDataSetChanged();
		outer.outer.homeList.setAdapter(outer.outer.resultListAdapter);
		outer.outer.loadingView.setVisibility(View.GONE);
	}

}
