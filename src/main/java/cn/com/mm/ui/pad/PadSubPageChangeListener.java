/*
 * Reacts to page changes on PadMainAct_new's pager. It opens the magazine at the newly selected
 * index and sets the prev and next buttons' visibility and enabled state from that position; the
 * scroll callbacks do nothing.
 */
package cn.com.mm.ui.pad;

import android.support.v4.view.ViewPager;
import android.view.View;

final class PadSubPageChangeListener implements ViewPager.OnPageChangeListener {
	final PadMainAct_new activity;

	PadSubPageChangeListener(PadMainAct_new activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		// do nothing
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// do nothing
	}

	@Override
	public final void onPageSelected(int index) {
		// Indices outside items are ignored, as are all selections before items is loaded.
		if (activity.items != null && !activity.items.isEmpty() 
				&& index >= 0 	&& index < activity.items.size()) {
			activity.openMagazine(index);
			// The first page hides and disables prev and the last page hides and disables next;
			// for example, with 5 items index 2 shows both buttons and index 4 hides next.
			if (index == 0) {
				if (activity.prevButton != null) {
					activity.prevButton.setVisibility(View.INVISIBLE);
					activity.prevButton.setEnabled(false);
				}
			} else {
				if (activity.prevButton != null && activity.items.size() != 1) {
					activity.prevButton.setVisibility(View.VISIBLE);
					activity.prevButton.setEnabled(true);
				}
			}
			if (index == activity.items.size() - 1) {
				if (activity.nextButton != null) {
					activity.nextButton.setVisibility(View.INVISIBLE);
					activity.nextButton.setEnabled(false);
				}
			} else {
				if (activity.nextButton != null && activity.items.size() != 1) {
					activity.nextButton.setVisibility(View.VISIBLE);
					activity.nextButton.setEnabled(true);
				}
			}
		}
	}
}
