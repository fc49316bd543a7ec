/*
 * Sends the sub-list page's flipper back a page with its reverse slide animations: it selects
 * child 1, then steps back one child.
 */
package cn.com.mm.ui.phone.home;

import android.view.View;

// 返回按钮事件
final class BackClickListener implements View.OnClickListener {
	BackClickListener(SubListPageView outer) {
		this.outer = outer;
	}

	public void onClick(View view) {
		outer.flipper.setInAnimation(outer.inAnim);
		outer.flipper.setOutAnimation(outer.outAnim);
		outer.flipper.setDisplayedChild(1);
		outer.flipper.showPrevious();
	}

	final SubListPageView outer;
}
