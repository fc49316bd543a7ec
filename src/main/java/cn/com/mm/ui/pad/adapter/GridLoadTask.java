/*
 * Runs as a task posted to the handler to finish a grid page. It attaches the page's
 * GridItemAdapter, hides the page-level progress bar, then installs a GridItemClickListener, which
 * keeps this task so it can reach the pager adapter's context.
 */
package cn.com.mm.ui.pad.adapter;

import android.view.View;

import cn.com.mm.bean.CategoryItem;

final class GridLoadTask implements Runnable {
	private final GridHolder holder;
	private final GridItemAdapter gridAdapter;
	private final CategoryItem series;
	final GridPagerAdapter adapter;

	GridLoadTask(GridPagerAdapter pagerAdapter, GridHolder holder,
			GridItemAdapter gridAdapter, CategoryItem series) {
		this.adapter = pagerAdapter;
		this.holder = holder;
		this.gridAdapter = gridAdapter;
		this.series = series;
	}

	@Override
	public final void run() {
		this.holder.grid.setAdapter(this.gridAdapter);
		this.holder.progress.setVisibility(View.GONE);

		this.holder.grid.setOnItemClickListener(new GridItemClickListener(this,
				this.series));
	}
}
