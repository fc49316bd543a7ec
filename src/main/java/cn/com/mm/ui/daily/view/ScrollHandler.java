/*
 * Handler bound to a MyViewPager; handleMessage only defers to Handler, so messages have no
 * effect.
 */
package cn.com.mm.ui.daily.view;

import android.os.Handler;
import android.os.Message;

final class ScrollHandler extends Handler {
	final MyViewPager pager;

	ScrollHandler(MyViewPager viewPager) {
		this.pager = viewPager;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
	}
}
