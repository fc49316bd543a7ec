package cn.com.mm.ui.daily.adapter;

import android.view.View;

/**
 * Gives DailyListAdapter2 the view of its first row.
 */
public interface HeaderViewFactory {
	View createView();
}
