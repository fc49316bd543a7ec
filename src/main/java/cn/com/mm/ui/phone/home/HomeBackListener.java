/*
 * Handles the back button in the home header: it sets the leftward slide animations on the page's
 * flipper, jumps to child 1, then steps one child back.
 */
package cn.com.mm.ui.phone.home;

import android.view.View;

/**
 * 返回事件监听器
 */
final class HomeBackListener implements View.OnClickListener
{
	private final HomePage outer;

	HomeBackListener(HomePage hp)
	{
		this.outer = hp;
	}

	@Override
	public final void onClick(View v)
	{
		outer.viewFlipper.setInAnimation(outer.backInAnim);
		outer.viewFlipper.setOutAnimation(outer.backOutAnim);
		outer.viewFlipper.setDisplayedChild(1);
		outer.viewFlipper.showPrevious();
	}
}
