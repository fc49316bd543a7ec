/*
 * Fills PadMazAct.selectedMagazines from the URL in the magazine_url string resource and calls
 * loadMagazines after each parse. The screen can therefore be filled twice: once from cache and
 * once from the network.
 */
package cn.com.mm.ui.pad.print;

import java.util.ArrayList;

import cn.com.mm.R;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.json.parser.JsonParser;
import com.mediapad.mmutils.MmUtils;

/**
 * Shows cached JSON first, then fetches and replaces it when the response differs.
 */
final class MazDataLoader implements Runnable {
	MazDataLoader(PadMazAct master) {
		this.master = master;
	}

	@Override
	public final void run() {
		// Starts from an empty list so the field is not null before any JSON has been parsed.
		master.selectedMagazines = new ArrayList();
		final String magazineUrl = master.getString(R.string.magazine_url);
		String jsonCache;
		synchronized (MmUtils.lock) {

			JsonCacheDao jsonCacheDao = new JsonCacheDao(true);
			try {
				jsonCache = jsonCacheDao.getJson(magazineUrl);
			} finally {
				jsonCacheDao.close();
			}
		}

		if (jsonCache != null) {
			master.selectedMagazines = JsonParser.parseSerials(jsonCache);
			PadMazAct.loadMagazines(master);
		}

		// Posted on every run, whether or not the cache hit.
		master.handler.post(new MazLoadDoneRunnable(this));

		final String json = HttpUtil.httpGet(magazineUrl);

		// An unchanged response skips both the cache write and the reload. With no cache,
		// jsonCache is null, so any response is saved and shown.
		if ((json != null) && !json.equals(jsonCache)) {

			synchronized (MmUtils.lock) {
				JsonCacheDao jsonCacheDao = new JsonCacheDao(false);
				try {
					jsonCacheDao.saveJson(magazineUrl, json);
				} finally {
					jsonCacheDao.close();
				}
			}

			master.selectedMagazines = JsonParser.parseSerials(json);
			PadMazAct.loadMagazines(master);
		}

	}

	final PadMazAct master;
}
