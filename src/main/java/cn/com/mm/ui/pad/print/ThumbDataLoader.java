/*
 * Loads thumbnail JSON keyed by the activity's title, from cache first and from the network only
 * when the cache yields no items. Each JSON it gets is handed to bindThumbs.
 */
package cn.com.mm.ui.pad.print;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.pad.parser.JsonParser;
import com.mediapad.mmutils.MmUtils;

final class ThumbDataLoader implements Runnable {
	ThumbDataLoader(PadPrintThumbAct master) {
		this.master = master;
	}

	@Override
	public final void run() {
		String jsonCache;
		synchronized (MmUtils.lock) {
			JsonCacheDao jsonCacheDao = new JsonCacheDao(true);
			try {
				jsonCache = jsonCacheDao.getJson(master.title);
			} finally {
				jsonCacheDao.close();
			}
		}

		if (jsonCache != null) {
			master.items = JsonParser.parseMagazines(jsonCache);
			// For non-empty JSON, bindThumbs reparses it with parsePages and replaces items, so
			// the check below sees that list.
			PadPrintThumbAct.bindThumbs(master, jsonCache);
		}

		if (master.items == null || master.items.isEmpty()) {
			master.handler.post(new ThumbLoadRunnable(this));

			// title is used directly as the URL. A null response leaves items as they were.
			final String json = HttpUtil.httpGet(master.title);
			if (json != null) {
				synchronized (MmUtils.lock) {
					JsonCacheDao jsonCacheDao = new JsonCacheDao(false);
					try {
						jsonCacheDao.saveJson(master.title, json);
					} finally {
						jsonCacheDao.close();
					}
				}

				master.items = JsonParser.parseMagazines(json);
				PadPrintThumbAct.bindThumbs(master, json);
			}
		}

	}

	final PadPrintThumbAct master;
}
