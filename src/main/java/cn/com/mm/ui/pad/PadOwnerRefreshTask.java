/*
 * Runnable that shows the stats view of the activity, reached through its list-loading owner.
 */
package cn.com.mm.ui.pad;

final class PadOwnerRefreshTask implements Runnable
{
	final PageListLoadRunnable owner;
	
	PadOwnerRefreshTask(PageListLoadRunnable owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run()
	{
		this.owner.activity.stats.show();
	}
}
