/*
 * Reports an action on one list item's ad: it takes the ImageItem3 at the stored index and passes
 * its ad id to HttpUtil.reportAdAction.
 */
package cn.com.mm.ui.pad;

import java.util.List;

import cn.com.mm.bean.ImageItem3;
import cn.com.mm.net.HttpUtil;

final class MagazineDownloadRunnable implements Runnable {
	final PadMainAct_new activity;
	private final List items;
	private final int index;

	MagazineDownloadRunnable(PadMainAct_new activity, List items, int index) {
		this.activity = activity;
		this.items = items;
		this.index = index;
	}

	@Override
	public final void run() {
		// index must be within items' bounds, since get is called without a check.
		HttpUtil.reportAdAction(((ImageItem3) items.get(index)).getAdId(), activity, 0);
	}
}
