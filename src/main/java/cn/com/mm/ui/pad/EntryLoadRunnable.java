/*
 * Loads PadEntryAct's curtains cache-first: it reads cached JSON for the URL under the shared
 * database lock and parses it. Only when that leaves curtains null or empty does it fetch over
 * HTTP. A non-null response that differs from the cache is saved and parsed too.
 */
package cn.com.mm.ui.pad;

import com.mediapad.mmutils.MmUtils;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;

final class EntryLoadRunnable implements Runnable {
	final PadEntryAct activity;

	EntryLoadRunnable(PadEntryAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		String json = "";
		synchronized (MmUtils.dbLock) {
			JsonCacheDao cacheReader = new JsonCacheDao(true);
			try {
				json = cacheReader.getJson(activity.url);
			} finally {
				cacheReader.close();
			}
		}
		PadEntryAct.onCurtainsLoaded(activity, json);
		if (activity.curtains == null || activity.curtains.isEmpty()) {
			String freshJson = HttpUtil.httpGet(activity.url);
			if (freshJson != null && (json == null || !json.equals(freshJson))) {
				synchronized (MmUtils.dbLock) {
					JsonCacheDao cacheWriter = new JsonCacheDao(false);
					try {
						cacheWriter.saveJson(activity.url, freshJson);
					} finally {
						cacheWriter.close();
					}
				}
				PadEntryAct.onCurtainsLoaded(activity, freshJson);
			}
		}

	}

}
