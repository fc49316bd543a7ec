/*
 * Builds one entry list row from one of four layouts, picked first by the footer flag and then by
 * MyApp.isWideScreen(). It then looks up the container, title, subtitle and time views by id into
 * public fields.
 */
package cn.com.mm.ui.daily.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.mm.MyApp;
import cn.com.mm.R;

public final class ItemViewHolder {
	public LinearLayout container;
	public View rootView;
	public TextView subtitleView;
	public TextView timeView;
	public TextView titleView;
	private LayoutInflater inflater;
	private boolean footer = false;
	
	public ItemViewHolder(Context context, boolean isFooter) {
		this.inflater = LayoutInflater.from(context);
		this.footer = isFooter;
		// A footer on a wide screen gets entry_list_item_footer_h, and a plain row on a narrow
		// screen gets entry_list_item_v.
		if (!this.footer)
			if (MyApp.isWideScreen())
				this.rootView = this.inflater.inflate(
						R.layout.entry_list_item_h, null);
			else
				this.rootView = this.inflater.inflate(
						R.layout.entry_list_item_v, null);
		else if (MyApp.isWideScreen())
			this.rootView = this.inflater.inflate(
					R.layout.entry_list_item_footer_h, null);
		else
			this.rootView = this.inflater.inflate(
					R.layout.entry_list_item_footer_v, null);
		// All four layouts are searched for the same ids, and any id missing from the chosen
		// layout leaves its field null.
		this.container = ((LinearLayout) this.rootView
				.findViewById(R.id.entry_list_item_container));
		this.titleView = ((TextView) this.rootView
				.findViewById(R.id.entry_list_item_title));
		this.subtitleView = ((TextView) this.rootView
				.findViewById(R.id.entry_list_item_subtitle));
		this.timeView = ((TextView) this.rootView
				.findViewById(R.id.entry_list_item_time));
	}
}
