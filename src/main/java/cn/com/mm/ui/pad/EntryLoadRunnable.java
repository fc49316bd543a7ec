package cn.com.mm.ui.pad;

import com.mediapad.mmutils.MmUtils;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;

/**
 * Loads entry JSON from cache. It goes to the network only if that gave no curtains.
 */
final class EntryLoadRunnable implements Runnable {
	final PadEntryAct activity;

	EntryLoadRunnable(PadEntryAct padentryact) {
		super();
		activity = padentryact;
	}

	@Override
	public final void run() {
		String json = "";
		// Every JsonCacheDao use is serialized on MmUtils.dbLock.
		synchronized (MmUtils.dbLock) {
			JsonCacheDao jsoncachedao = new JsonCacheDao(true);
			try {
				json = jsoncachedao.getJson(activity.url);
			} finally {
				jsoncachedao.close();
			}
		}
		PadEntryAct.onCurtainsLoaded(activity, json);
		// Checks curtains after the cached JSON is applied. A usable cache skips the network.
		if (activity.curtains == null || activity.curtains.isEmpty()) {
			String freshJson = HttpUtil.httpGet(activity.url);
			// Saves only non-null data that differs from the cache.
			if (freshJson != null && (json == null || !json.equals(freshJson))) {
				synchronized (MmUtils.dbLock) {
					JsonCacheDao jsoncachedao1 = new JsonCacheDao(false);
					try {
						jsoncachedao1.saveJson(activity.url, freshJson);
					} finally {
						jsoncachedao1.close();
					}
				}
				PadEntryAct.onCurtainsLoaded(activity, freshJson);
			}
		}

	}

}
