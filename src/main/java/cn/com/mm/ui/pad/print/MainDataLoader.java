/*
 * Thread that loads the magazine list for magazineUrl. Cached JSON is parsed into articles and
 * shown at once. The URL is then fetched, and the response is used only when no cached articles
 * exist.
 */
package cn.com.mm.ui.pad.print;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.pad.parser.JsonParser;
import com.mediapad.mmutils.MmUtils;

final class MainDataLoader extends Thread {
	MainDataLoader(PadPrintMainAct master) {
		this.master = master;
	}

	@Override
	public final void run() {
		String jsonCache;
		synchronized (MmUtils.lock) {
			JsonCacheDao jsonCacheDao = new JsonCacheDao(true);
			try {
				jsonCache = jsonCacheDao.getJson(master.magazineUrl);
			} finally {
				jsonCacheDao.close();
			}
		}

		if (jsonCache != null) {

			master.articles = JsonParser.parseMagazines(jsonCache);

			PadPrintMainAct.showGallery(master, jsonCache);
		}

		// Posted whether or not the cache hit, so the network check runs on every load.
		master.handler.post(new MainLoadDoneRunnable(this));

		// The fetch always happens, and a response equal to the cached text is dropped. On a cache
		// miss jsonCache is null, so any response passes the check.
		final String json = HttpUtil.httpGet(master.magazineUrl);

		if ((json != null) && !json.equals(jsonCache)) {

			// A non-empty cached list is kept even when the fetched JSON differs, and
			// the cache is then not rewritten.
			if ((master.articles == null) || master.articles.isEmpty()) {

				if (json != null) {
					synchronized (MmUtils.lock) {
						JsonCacheDao jsonCacheDao = new JsonCacheDao(false);
						try {
							jsonCacheDao.saveJson(master.magazineUrl, json);
						} finally {
							jsonCacheDao.close();
						}
					}

					master.articles = JsonParser.parseMagazines(json);

					PadPrintMainAct.showGallery(master, json);
				}
			}
		}

	}

	final PadPrintMainAct master;
}
