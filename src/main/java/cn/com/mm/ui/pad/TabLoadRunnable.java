/*
 * Reads the tab's cached JSON under the shared database lock and parses it, then fetches
 * articleList over HTTP every time. A non-blank response that differs from the cache is saved and
 * parsed again. Unlike EntryLoadRunnable, the fetch runs even when the cache produced curtains.
 */
package cn.com.mm.ui.pad;

import com.mediapad.mmutils.MmUtils;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;

final class TabLoadRunnable implements Runnable {
	final PadTabAct activity;

	TabLoadRunnable(PadTabAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		String json = "";
		synchronized (MmUtils.dbLock) {
			JsonCacheDao cacheDao = new JsonCacheDao(true);
			try {
				json = cacheDao.getJson(activity.articleList);
			} finally {
				cacheDao.close();
			}
		}
		PadTabAct.loadCurtains(activity, json);

		// 联网获取新缓存
		String freshJson = HttpUtil.httpGet(activity.articleList);
		if (freshJson != null && !freshJson.trim().equals("") && (json == null || !freshJson.equals(json))) {
			synchronized (MmUtils.dbLock) {
				JsonCacheDao cacheDao = new JsonCacheDao(false);
				try {
					cacheDao.saveJson(activity.articleList, freshJson);
				} finally {
					cacheDao.close();
				}
			}
			PadTabAct.loadCurtains(activity, freshJson);
		}

	}

}
