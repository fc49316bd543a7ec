/*
 * Runnable that moves a MyViewPager forward one page, and does nothing while the pager is detached
 * or currentPage is 0.
 */
package cn.com.mm.ui.daily.view;

final class AutoScrollTask implements Runnable {
	final MyViewPager pager;

	AutoScrollTask(MyViewPager viewPager) {
		this.pager = viewPager;
	}

	public final void run() {
		if ((this.pager.attached) && (this.pager.currentPage != 0)) {
			int pageIndex = this.pager.getCurrentItem() + 1;
			// currentPage acts as the page count here: with 3 and item 2, pageIndex 3 > 2, so it
			// jumps back to 0 without animation.
			if (pageIndex > this.pager.currentPage - 1)
				this.pager.setCurrentItem(0, false);
			else
				this.pager.setCurrentItem(pageIndex, true);
		}
	}
}
