/*
 * Handles the result page's back button: with the leftward animations set, it steps the page's
 * flipper back one child.
 */
package cn.com.mm.ui.phone.home;

import android.view.View;

/**
 * 返回事件监听器
 */
final class HomeFlipBackListener implements View.OnClickListener
{
	private final HomePage outer;

	HomeFlipBackListener(HomePage hp)
	{
		this.outer = hp;
	}

	@Override
	public final void onClick(View v)
	{
		outer.viewFlipper.setInAnimation(outer.backInAnim);
		outer.viewFlipper.setOutAnimation(outer.backOutAnim);
		outer.viewFlipper.showPrevious();
	}
}
