/*
 * Joins several child adapters into one list, with a header row before each section. Positions are
 * resolved by walking the sections in order and subtracting each section's size, which is one
 * header plus its adapter's count. Headers come from the subclass's createHeaderView, which
 * receives the section's list; rows come from the child adapter at the local position. View types
 * are renumbered so that headers use 0 and each section's types follow the previous section's.
 */
package cn.com.mm.ui.pad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SectionAdapter extends BaseAdapter {
	private static int headerViewType = 0;
	private List sections = new ArrayList();
	private LayoutInflater inflater;
	private LinearLayout header;

	public SectionAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.header = null;
	}

	protected abstract View createHeaderView(List items,
			View convertView, LayoutInflater inflater);

	public final void clearSections() {
		this.sections.clear();
	}

	public final void addSection(List list, Adapter adapter) {
		sections.add(new Section(list, adapter));
	}

	@Override
	public int getCount() {
		// For example, sections of 3 and 2 rows give 4 + 3 = 7 positions. Positions 0 and 4 are
		// headers, 1–3 map to rows 0–2 of the first section, and 5–6 map to rows 0–1 of the
		// second.
		int totalCount = 0;
		for (Iterator iterator = sections.iterator(); iterator
				.hasNext();) {
			Section section = (Section) iterator.next();
			totalCount = 1 + section.adapter.getCount() + totalCount;
		}
		return totalCount;
	}

	@Override
	public Object getItem(int position) {
		Iterator iterator = sections.iterator();
		while (iterator.hasNext()) {
			Section section = (Section) iterator.next();
			// A header position returns the Section itself rather than a child item; past the end
			// the loop finishes and null is returned.
			if (position == 0)
				return section;
			int sectionSize = 1 + section.adapter.getCount();

			if (position < sectionSize)
				return section.adapter.getItem(position - 1);
			position -= sectionSize;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Offsets start after the header type. For example, if the first adapter has 2 types, its
		// rows get 1–2 and the second section's rows start at 3. Past the end this returns -1.
		int typeCount = headerViewType + 1;
		Iterator iterator = sections.iterator();
		while (iterator.hasNext()) {
			Section section = (Section) iterator.next();
			if (position == 0)
				return headerViewType;
			int sectionSize = 1 + section.adapter.getCount();
			if (position < sectionSize) {
				return typeCount + section.adapter.getItemViewType(position - 1);
			}
			position -= sectionSize;
			typeCount += section.adapter.getViewTypeCount();
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (sections == null || sections.isEmpty())
			return null;

		Iterator iterator = sections.iterator();
		while (iterator.hasNext()) {
			Section section = (Section) iterator.next();
			if (position == 0)
				return createHeaderView(section.items, convertView,
						inflater);
			int sectionSize = 1 + section.adapter.getCount();
			if (position < sectionSize)
				return section.adapter.getView(position - 1,
						convertView, parent);
			position -= sectionSize;
		}
		return null;
	}

	@Override
	public int getViewTypeCount() {
		// One header type plus every child's type count, matching the numbering in
		// getItemViewType.
		int count = 1;
		Iterator iterator = sections.iterator();
		while (iterator.hasNext()) {
			Section section = (Section) iterator.next();
			count += section.adapter.getViewTypeCount();
		}
		return count;
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows are disabled, so they can't be selected or clicked; any other result,
		// including -1, counts as enabled.
		return getItemViewType(position) != headerViewType;
	}
}
