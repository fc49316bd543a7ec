/*
 * Caches the grid and progress views of one GridPagerAdapter page.
 */
package cn.com.mm.ui.pad.adapter;

import android.widget.GridView;
import android.widget.ProgressBar;

final class GridHolder {
	GridView grid;
	ProgressBar progress;
	final GridPagerAdapter owner;

	GridHolder(GridPagerAdapter pagerAdapter) {
		owner = pagerAdapter;
	}
}
