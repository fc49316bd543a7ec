/*
 * Opens the page for a tapped section according to the row's status: 1 home section, 5 image page,
 * 6 sub-list, 2 search, 4 web page, 0 product list section. Each branch first clears the flipper
 * and puts the panel view back as its only child, then builds the page. showNext then moves from
 * the panel to the page built after it, using the panel's animations. Any other status does
 * nothing.
 */
package cn.com.mm.ui.phone.home;

import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.cache.model.CacheRow;
import cn.com.mm.ui.pad.view.MyViewFlipper;

// 按栏目类型打开对应的页面
final class PanelItemClickListener implements AdapterView.OnItemClickListener {
	PanelItemClickListener(ListPanelView panelView, MyViewFlipper uiContainer) {
		this.outer = panelView;
		this.flipper = uiContainer;
	}

	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		// Taps at or past the adapter count, or on a null item, are ignored.
		if (adapterView != null && position < adapterView.getCount()) {
			Object item = adapterView.getItemAtPosition(position);
			if (item != null) {
				// The adapter's items must be CacheRow objects, or this cast fails.
				CacheRow row = (CacheRow) item;
				int status = row.status;
				if (1 == status) {
					// Removing all views drops any page opened earlier, so only the newly built
					// page follows the panel.
					flipper.removeAllViews();
					flipper.addView(this.outer.view);
					flipper.setInAnimation(this.outer.inAnim);
					flipper.setOutAnimation(this.outer.outAnim);
					Startable page = new HomeSectionView(this.outer.context, row, flipper, this.outer.handler, true);
					flipper.showNext();
					page.start2();
				} else if (5 == status) {
					flipper.removeAllViews();
					flipper.addView(this.outer.view);
					flipper.setInAnimation(this.outer.inAnim);
					flipper.setOutAnimation(this.outer.outAnim);
					Startable page = new ImagePageView(this.outer.context, row, flipper, this.outer.handler);
					flipper.showNext();
					page.start2();
				} else if (6 == status) {
					flipper.removeAllViews();
					flipper.addView(this.outer.view);
					flipper.setInAnimation(this.outer.inAnim);
					flipper.setOutAnimation(this.outer.outAnim);
					Startable page = new SubListPageView(this.outer.context, row, flipper, this.outer.handler);
					flipper.showNext();
					page.start2();
				} else if (2 == status) {
					flipper.removeAllViews();
					flipper.addView(this.outer.view);
					flipper.setInAnimation(this.outer.inAnim);
					flipper.setOutAnimation(this.outer.outAnim);
					Startable page = new SearchPageView(this.outer.context, row, flipper, this.outer.handler);
					flipper.showNext();
					page.start2();
				} else if (4 == status) {
					flipper.removeAllViews();
					flipper.addView(this.outer.view);
					flipper.setInAnimation(this.outer.inAnim);
					flipper.setOutAnimation(this.outer.outAnim);
					Startable page = new WebPageView(this.outer.context, row, flipper, this.outer.handler, true);
					flipper.showNext();
					page.start2();
				} else if (status == 0) {
					flipper.removeAllViews();
					flipper.addView(this.outer.view);
					flipper.setInAnimation(this.outer.inAnim);
					flipper.setOutAnimation(this.outer.outAnim);
					ProductListSection pageHolder = new ProductListSection(this.outer.context, row, flipper, this.outer.handler);
					flipper.showNext();
					pageHolder.start2();
				}
			}
		}
	}

	final ListPanelView outer;
	/**
	 * This is the same flipper the panel was built in, and every branch rebuilds its children.
	 */
	MyViewFlipper flipper;
}
