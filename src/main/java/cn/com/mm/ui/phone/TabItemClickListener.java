/*
 * Tab click handler for MainActivity_new: highlights the clicked tab, starts the matching page
 * through start2 when one exists, and shows only the container at the clicked position.
 */
package cn.com.mm.ui.phone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.com.mm.R;
import cn.com.mm.ui.phone.home.Startable;

/**
 * Tab切换监听器
 *
 */

final class TabItemClickListener implements AdapterView.OnItemClickListener {
	TabItemClickListener(MainActivity_new activity,
			Startable[] pages, ViewGroup[] containers) {
		this.activity = activity;
		this.pages = pages;
		this.containers = containers;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The selected tab uses defaultBackground if set, otherwise the selected-tab drawable;
		// every other tab's background is cleared.
		for (int i = 0; i < activity.tabs.size(); i++) {
			View childView = activity.tabGrid.getChildAt(i);
			activity.tabs.get(i);
			childView.findViewById(R.id.tab_icon);
			if (i == position) {
				if (activity.defaultBackground != null)
					childView.setBackgroundDrawable(activity.defaultBackground);
				else
					childView.setBackgroundResource(R.drawable.tab_bg_selected);
			} else {
				childView.setBackgroundDrawable(null);
			}
		}
		// Only the first four positions have pages to start, and a null entry is skipped.
		if(position<4){
			if (pages[position]!=null)
				pages[position].start2();
		}
		// All containers are hidden first, so exactly one is visible afterwards; position must be
		// a valid index into containers.
		for (int i = 0; i < containers.length; i++)
			containers[i].setVisibility(View.GONE);
		containers[position].setVisibility(View.VISIBLE);
	}

	private final Startable[] pages;
	private final ViewGroup containers[];
	final MainActivity_new activity;
}
