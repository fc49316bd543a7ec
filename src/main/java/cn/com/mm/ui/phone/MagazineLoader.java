/*
 * Loads two lists on a background thread, first the cover catalog and then the article list, each
 * in two phases: cached JSON is shown at once, then the network copy is fetched and shown only if
 * it differs. Views are inflated and adapters built on this thread, but every change to the
 * activity's views is posted to its handler. Because the handler runs posts in order, the clear of
 * the cover row runs before the rebuilt items are added. Each cache read and write holds
 * MmUtils.lock and closes its JsonCacheDao in finally, even when the call throws.
 */
package cn.com.mm.ui.phone;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.bean.CategoryItem;
import cn.com.mm.bean.Channel;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.phone.adapter.ListItemAdapter;
import cn.com.mm.ui.phone.adapter.SectionEntry;

import com.mediapad.mmutils.MmUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class MagazineLoader extends Thread {
	final MagazineActivity activity;
	private final LayoutInflater inflater;

	MagazineLoader(final MagazineActivity activity,
			final LayoutInflater inflater) {
		this.activity = activity;
		this.inflater = inflater;
	}

	@Override
	public final void run() {
		JsonCacheDao dao;
		final String url = activity.buildCatalogUrl();
		// 0 读取到缓存
		String result = null;
		// The lock keeps this read from overlapping other cache users that lock on MmUtils.lock.
		synchronized (MmUtils.lock) {
			dao = new JsonCacheDao(true);
			try {
				result = dao.getJson(url);
			} finally {
				dao.close();
			}
		}
		if (result != null) {
			activity.mList = activity.parser.parseSerialCovers(result);
			if (activity.mList != null && !activity.mList.isEmpty()) {
				for (int i = 0; i < activity.mList.size(); i++) {
					final CategoryItem item = (CategoryItem) activity.mList
							.get(i);
					final TableRow.LayoutParams params = new TableRow.LayoutParams(
							TableRow.LayoutParams.WRAP_CONTENT,
							TableRow.LayoutParams.WRAP_CONTENT);

					final View itemView = inflater.inflate(R.layout.app_item,
							null);
					final ProgressBar progress = (ProgressBar) itemView
							.findViewById(R.id.progress);
					// The first item gets the margin on all four sides and later items get a left
					// margin of 0. With a margin of 8, neighbours are 8 apart, not 16.
					if (i == 0) {
						params.setMargins(activity.itemMargin,
								activity.itemMargin, activity.itemMargin,
								activity.itemMargin);
					} else {
						params.setMargins(0, activity.itemMargin,
								activity.itemMargin, activity.itemMargin);
					}
					itemView.setLayoutParams(params);

					final String imageUrl = item.getUrl();
					final int res = item.getIconResId();
					final ImageView iconView = (ImageView) itemView
							.findViewById(R.id.app_icon);

					// The tag is the image URL, so the image callback can find this icon later
					// with findViewWithTag.
					iconView.setTag(imageUrl);
					final TextView nameView = (TextView) itemView
							.findViewById(R.id.app_name);
					activity.handler.post(new ItemViewAdder(this, itemView,
							nameView, res));
					// The image loads asynchronously. Its callback may run after the item view has
					// been added or replaced.
					activity.imageLoader.preloadBitmap(imageUrl,
							new ImageLoadCallback(this, progress), true);
				}
			}
		}

		// 1 读取到网络
		String jsonStr = HttpUtil.httpGet(url);

		// The network copy replaces the views only when there was no cache, or when it is non-null
		// and differs case-sensitively. A null fetch over an existing cache keeps the cached
		// views, and an identical copy skips both the redraw and the cache write.
		if (result == null
				|| (jsonStr != null && !jsonStr.equals(result))) {
			activity.mList = activity.parser.parseSerialCovers(jsonStr);
			// Posted before the new items, so cached covers are removed first and no duplicates
			// remain.
			activity.handler.post(new ClearViewsRunnable(this));

			if (activity.mList != null && !activity.mList.isEmpty()) {
				for (int i = 0; i < activity.mList.size(); i++) {
					final CategoryItem item = (CategoryItem) activity.mList
							.get(i);
					final TableRow.LayoutParams params = new TableRow.LayoutParams(
							TableRow.LayoutParams.WRAP_CONTENT,
							TableRow.LayoutParams.WRAP_CONTENT);
					if (i == 0) {
						params.setMargins(activity.itemMargin,
								activity.itemMargin, activity.itemMargin,
								activity.itemMargin);
					} else {
						params.setMargins(0, activity.itemMargin,
								activity.itemMargin, activity.itemMargin);
					}

					final View itemView = inflater.inflate(R.layout.app_item,
							null);
					final ProgressBar progress = (ProgressBar) itemView
							.findViewById(R.id.progress);
					itemView.setLayoutParams(params);

					final String imageUrl = item.getUrl();
					final int res = item.getIconResId();
					final ImageView iconView = (ImageView) itemView
							.findViewById(R.id.app_icon);

					iconView.setTag(imageUrl);
					final TextView nameView = (TextView) itemView
							.findViewById(R.id.app_name);
					activity.handler.post(new ItemViewAdderAlt(this, itemView,
							nameView, res));
					activity.imageLoader.preloadBitmap(imageUrl,
							new ImageLoadCallbackAlt(this, progress), true);
				}
			}

			// Stores the network copy so the next run can show it from cache at once.
			synchronized (MmUtils.lock) {
				dao = new JsonCacheDao(false);
				try {
					dao.saveJson(url, jsonStr);
				} finally {
					dao.close();
				}
			}
		}

		final String articleListUrl = activity.buildArticleListUrl();
		// 0 读取到缓存
		String cachedListJson = null;
		synchronized (MmUtils.lock) {
			dao = new JsonCacheDao(true);
			try {
				cachedListJson = dao.getJson(articleListUrl);
			} finally {
				dao.close();
			}
		}
		if (cachedListJson != null) {
			activity.columnMap = activity.parser.parseColumnMap(cachedListJson);
			final List<SectionEntry> items = new ArrayList<SectionEntry>();
			// Channels that are null or have no articles get no section, so the list only shows
			// non-empty sections.
			if (activity.columnMap != null) {
				for (Channel channel : (Collection<Channel>) activity.columnMap
						.values()) {
					if (channel != null) {
						final List articles = channel.getItems();
						if (articles != null && !articles.isEmpty()) {
							final ListItemAdapter adapter = new ListItemAdapter(
									activity, articles, activity.listView,
									activity.handler);
							items.add(new SectionEntry(channel, adapter));
						}
					}
				}
			}
			// If no section is built, nothing is posted and the loading view stays as it is.
			if (!items.isEmpty()) {
				activity.handler.post(new AdapterRefresher(this, items));
			}
		}

		// 1 读取到网络
		String networkListJson = HttpUtil.httpGet(articleListUrl);
		// Unlike the catalog, the article list is compared ignoring case, so a response that
		// differs only in letter case is not redrawn or saved again.
		if (cachedListJson == null
				|| (networkListJson != null && !networkListJson.equalsIgnoreCase(cachedListJson))) {
			activity.columnMap = activity.parser.parseColumnMap(networkListJson);
			final List<SectionEntry> items = new ArrayList<SectionEntry>();
			if (activity.columnMap != null) {
				for (Channel channel : (Collection<Channel>) activity.columnMap
						.values()) {
					if (channel != null) {
						final List articles = channel.getItems();
						if (articles != null && !articles.isEmpty()) {
							final ListItemAdapter adapter = new ListItemAdapter(
									activity, articles, activity.listView,
									activity.handler);
							items.add(new SectionEntry(channel, adapter));
						}
					}
				}
			}
			if (!items.isEmpty()) {
				activity.handler.post(new AdapterRefresherAlt(this, items));
			}

			synchronized (MmUtils.lock) {
				dao = new JsonCacheDao(false);
				try {
					dao.saveJson(articleListUrl, networkListJson);
				} finally {
					dao.close();
				}
			}
		}
	}
}
