/*
 * Reports an ad action with code 1 for the item at the stored position, passing the activity;
 * ItemOpenListener queues it on the executor.
 */
package cn.com.mm.ui.pad;

import java.util.List;

import cn.com.mm.bean.ImageItem3;
import cn.com.mm.net.HttpUtil;

final class ItemLoadRunnable implements Runnable {
	final ItemOpenListener owner;
	private final int      position;
	private final List     items;

	ItemLoadRunnable(ItemOpenListener owner, List items, int position) {
		super();
		this.owner = owner;
		this.items = items;
		this.position = position;
	}

	@Override
	public final void run() {
		HttpUtil.reportAdAction(((ImageItem3) items.get(position)).getAdId(), owner.owner.activity, 1);

	}

}
