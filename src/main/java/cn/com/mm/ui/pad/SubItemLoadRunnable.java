/*
 * Reports an ad action with code 0 for the item at position, the call ItemLoadRunnable makes with
 * code 1.
 */
package cn.com.mm.ui.pad;

import java.util.List;

import cn.com.mm.bean.ImageItem3;
import cn.com.mm.net.HttpUtil;

final class SubItemLoadRunnable implements Runnable {
	final PadSubMainAct_new activity;
	private final List       items;
	private final int        position;

	SubItemLoadRunnable(PadSubMainAct_new activity, List items, int position) {
		super();
		this.activity = activity;
		this.items = items;
		this.position = position;
	}

	@Override
	public final void run() {
		HttpUtil.reportAdAction(((ImageItem3) items.get(position)).getAdId(), activity, 0);

	}

}
