/*
 * Reads the cached JSON for pageUrl and hands it to handlePictureData. Only when that leaves
 * pictures null or empty does it fetch from the server. A non-blank reply is then cached and
 * handled. A cached list that yields pictures is never refreshed.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;

import com.mediapad.mmutils.MmUtils;

/**
 * Loads the gallery's pictures: the cached list, else the server's, which is then cached.
 */
final class PadPicLoadRunnable implements Runnable {
	final PadPicAct activity;

	PadPicLoadRunnable(PadPicAct activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String json;
		// MmUtils.lock serialises cache access with other tasks, such as PageListLoadRunnable; the
		// finally closes the DAO even when the read throws.
		synchronized (MmUtils.lock) {
			JsonCacheDao dao = new JsonCacheDao(true);
			try {
				json = dao.getJson(activity.pageUrl);
			} finally {
				dao.close();
			}
		}
		PadPicAct.handlePictureData(activity, json);
		if (activity.pictures == null || activity.pictures.isEmpty()) {
			String freshJson = HttpUtil.httpGet(activity.pageUrl);
			// A null or blank reply is neither cached nor handled.
			if (freshJson != null && !freshJson.trim().equals("")) {
				synchronized (MmUtils.lock) {
					JsonCacheDao dao = new JsonCacheDao(false);
					try {
						dao.saveJson(activity.pageUrl, freshJson);
					} finally {
						dao.close();
					}
				}
				PadPicAct.handlePictureData(activity, freshJson);
			}
		}
	}
}
