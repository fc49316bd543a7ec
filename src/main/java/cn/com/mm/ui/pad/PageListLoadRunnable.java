/*
 * Shows the cached magazine list at once, posts a refresh, then fetches the server's copy. The
 * server's copy is saved and loaded only when it is non-blank and differs from the cached text.
 * Cache reads and writes run under MmUtils.lock.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.R;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;

import com.mediapad.mmutils.MmUtils;

/**
 * Loads the home's magazine list: the cached copy first, then the server's, which is cached and
 * shown when it differs.
 */
final class PageListLoadRunnable implements Runnable {
	final PadMainAct_new activity;

	PageListLoadRunnable(PadMainAct_new activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String url = activity.getString(R.string.p_main_url);
		String json;
		synchronized (MmUtils.lock) {
			JsonCacheDao dao = new JsonCacheDao(true);
			try {
				json = dao.getJson(url);
			} finally {
				dao.close();
			}
		}
		if (json != null) {
			activity.loadItems(json);
		}
		// Posted after the cached load and before the network call, so the screen updates without
		// waiting for the server.
		activity.handler.post(new PadOwnerRefreshTask(this));
		String freshJson = HttpUtil.httpGet(url);
		// Identical text skips both the cache write and the reload; when nothing was cached
		// (null), any non-blank reply counts as different.
		if (freshJson != null && !freshJson.trim().equals("") && !freshJson.equals(json)) {
			synchronized (MmUtils.lock) {
				JsonCacheDao dao = new JsonCacheDao(false);
				try {
					dao.saveJson(url, freshJson);
				} finally {
					dao.close();
				}
			}
			activity.loadItems(freshJson);
		}
	}
}
