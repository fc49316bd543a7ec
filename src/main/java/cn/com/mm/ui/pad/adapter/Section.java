/*
 * Pairs a header's data list with the adapter that supplies that section's rows.
 */
package cn.com.mm.ui.pad.adapter;

import android.widget.Adapter;

import java.util.List;

public final class Section {
	List items;
	Adapter adapter;

	public Section(List items, Adapter adapter) {
		this.items = items;
		this.adapter = adapter;
	}
}
