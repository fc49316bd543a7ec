/*
 * Posted after a delete, it tells MainActivity.adapter to redraw from the already shortened item
 * list.
 */
package cn.com.mm.ui.phone.home;

import cn.com.mm.ui.phone.MainActivity;

final class MainNotifyRunnable implements Runnable
{
	private final MainDeleteConfirmListener outer;
	
	MainNotifyRunnable(MainDeleteConfirmListener outer) {
		this.outer = outer;
	}

	@Override
	public final void run()
	{
		MainActivity.adapter.notifyDataSetChanged();
	}

}
