/*
 * Handles a tab click in three steps: redraws every tab cell so only the clicked one shows its
 * selected icon and background, starts the matching Startable for the first four positions, then
 * hides all containers and shows the one at the clicked position.
 */
package cn.com.mm.ui.phone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.com.mm.R;
import cn.com.mm.log.ResourceUtil;
import cn.com.mm.ui.phone.home.Startable;
import cn.com.mm.ui.phone.view.tabbar.TabItem;

final class TabClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;
	private final Startable[] tabs;
	private final ViewGroup[] containers;

	TabClickListener(final MainActivity activity, final Startable[] tabs,
			final ViewGroup[] containers) {
		this.activity = activity;
		this.tabs = tabs;
		this.containers = containers;
	}

	@Override
	public final void onItemClick(final AdapterView parentView, final View view,
			final int position, final long id) {
		// Cell i of tabGrid is paired with tabBars entry i, so the grid must have at least as many
		// children as tabBars has entries.
		for (int i = 0; i < activity.tabBars.size(); i++) {
			final View v = activity.tabGrid.getChildAt(i);
			final TabItem tabItem = (TabItem) activity.tabBars.get(i);
			final ImageView image = (ImageView) v
					.findViewById(R.id.tab_icon);
			if (i != position) {
				image.setImageResource(tabItem.getIconResId());
				v.setBackgroundDrawable(null);
			} else {
				image.setImageResource(ResourceUtil.getDrawableId(tabItem
						.getSelectedIconName()));
				v.setBackgroundResource(R.drawable.custom_item_bg);
			}
		}
		// Only positions 0 to 3 have a Startable, and a null entry is skipped.
		if (position < 4) {
			Startable st = tabs[position];
			if (st != null) {
				st.start2();
			}
		}

		// Every container is hidden first, so exactly one is visible afterwards. Position must be
		// a valid index into containers.
		for (int i = 0; i < containers.length; i++) {
			containers[i].setVisibility(View.GONE);
		}

		containers[position].setVisibility(View.VISIBLE);
	}
}
