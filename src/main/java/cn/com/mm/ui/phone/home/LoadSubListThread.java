package cn.com.mm.ui.phone.home;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.phone.adapter.ListItemAdapter;

import com.mediapad.mmutils.MmUtils;

/**
 * Handles the loading and initialization of sub lists.
 * 
 */
final class LoadSubListThread extends Thread {
	LoadSubListThread(SubListPageView owner) {
		super();
		this.owner = owner;
	}

	final SubListPageView owner;

	/**
	 * Shows cached data first, then refreshes from the network. Every view change is posted to the
	 * owner's handler rather than made on this thread.
	 */
	@Override
	public final void run () {
		// First, try to display the cached JSON immediately.
		final String cachedJson;
		// Cache access is serialized on a shared lock.
		synchronized (MmUtils.LOCK) {
			final JsonCacheDao dao = new JsonCacheDao(true);
			try {
				cachedJson = dao.getJson(owner.path);
			} finally {
				dao.close();
			}
		}

		// A cache miss or an empty parse posts nothing, so the loading view stays up until a
		// network result arrives.
		if (cachedJson != null) {
			owner.items = owner.parser.parseArticleList(cachedJson);
			if (owner.items != null && !owner.items.isEmpty()) {
				owner.adapter = new ListItemAdapter(owner.context,
						owner.items, owner.listView, owner.handler);
				owner.handler.post(new ShowSubListTask(this));
			}
		}

		// Do the network access and get the newest data, cache it, and show it.
		final String json =
				HttpUtil.httpGet(owner.path);
		if (json != null) {
			owner.items = owner.parser.parseArticleList(json);
			if (owner.items != null && !owner.items.isEmpty()) {
				owner.adapter = new ListItemAdapter(owner.context,
						owner.items, owner.listView, owner.handler);
				// The display is posted before the cache write. The cache is written only when the
				// fresh JSON parsed to a non-empty list, so an empty or unparsable response keeps
				// the earlier cached data.
				owner.handler.post(new ShowSubListFallbackTask(this));
				// Cache access is serialized on a shared lock.
				synchronized (MmUtils.LOCK) {
					final JsonCacheDao dao = new JsonCacheDao(false);
					try {
						dao.saveJson(owner.path, json);
					} finally {
						dao.close();
					}
				}
			}
		}
	}
}
