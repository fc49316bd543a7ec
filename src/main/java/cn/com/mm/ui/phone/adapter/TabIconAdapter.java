/*
 * Adapts a list of CacheRow tabs into icon-and-label cells. Each bind resolves the icon from the
 * row's date field and the label from its content field through ResourceUtil. Loaded drawables are
 * kept in a map of soft references keyed by resource id, so the garbage collector may drop an icon
 * and the next bind loads it again.
 */
package cn.com.mm.ui.phone.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.cache.model.CacheRow;
import cn.com.mm.log.ResourceUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

public final class TabIconAdapter extends BaseAdapter {
	private Context context;
	private List<CacheRow> tabs;
	/**
	 * Keyed by the resolved drawable id; an id of -1, meaning none was found, maps to the
	 * blank_icon drawable.
	 */
	private HashMap<Integer, SoftReference<Drawable>> iconCache;

	public TabIconAdapter(Context context, List tabs) {
		this.context = context;
		this.tabs = tabs;
		iconCache = new HashMap();
	}

	@Override
	public final int getCount() {
		return tabs.size();
	}

	@Override
	public final Object getItem(int position) {
		return tabs.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// An empty or null list yields a null view.
		if (tabs == null || tabs.isEmpty()) {
			view = null;
		} else {
			// A new holder is built on each call, then replaced by the row's tag when convertView
			// is reused.
			TabItemHolder holder = new TabItemHolder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.tab_icon_adapter, null);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.tab_icon);
				holder.label = (TextView) convertView
						.findViewById(R.id.tab_label);
				convertView.setTag(holder);
			} else {
				holder = (TabItemHolder) convertView.getTag();
			}
			CacheRow tab = (CacheRow) tabs.get(position);
			// The cache key is the drawable id found for the date field with "tab" replaced by
			// "more". On a miss, that drawable is loaded, or blank_icon when there is none.
			int resId = ResourceUtil.getDrawableId(tab.date
					.replace("tab", "more"));
			SoftReference<Drawable> reference = iconCache.get(resId);
			Drawable drawable = null;
			if (reference != null) {
				drawable = reference.get();
			}
			// Reached both on a cache miss and when the soft reference has been cleared.
			if (drawable == null) {
				drawable = context.getResources().getDrawable(
						resId != -1 ? resId : R.drawable.blank_icon);
			}
			// The entry is put again on every bind, replacing it with a new reference to the same
			// drawable.
			if (drawable != null) {
				iconCache.put(resId, new SoftReference(drawable));
			}
			// The label comes from the content field resolved to a string resource id.
			int strId = ResourceUtil.getStringId(tab.content);
			String name = context.getString(strId);
			holder.icon.setImageDrawable(drawable);
			holder.label.setText(name);
			view = convertView;
		}
		return view;
	}
}
