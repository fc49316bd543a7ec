/*
 * Runs off the UI thread to fill the static PadPrintEntryAct.pages for detailUrl. It reads the
 * JSON cache first and fetches over HTTP only when the cache gives no pages. Once pages exist, it
 * sends three messages to uiHandler, which PrintEntryHandler turns into page display, thumbnails
 * and the page indicator.
 */
package cn.com.mm.ui.pad.print;

import android.os.Bundle;
import android.os.Message;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.pad.parser.JsonParser;
import com.mediapad.mmutils.MmUtils;

final class EntryDataLoader implements Runnable {

	EntryDataLoader(final PadPrintEntryAct master) {
		this.master = master;
	}

	@Override
	public final void run() {
		String jsonCache;
		// Every cache read and write sits under MmUtils.lock, which the other loaders also hold.
		// The DAO closes in finally even if getJson throws.
		synchronized (MmUtils.lock) {
			final JsonCacheDao jsonCacheDao = new JsonCacheDao(true);
			try {
				jsonCache = jsonCacheDao.getJson(master.detailUrl);
			} finally {
				jsonCacheDao.close();
			}
		}

		if (jsonCache != null) {
			PadPrintEntryAct.pages = JsonParser.parsePages(jsonCache);
		}

		// A cache hit with pages skips the network entirely.
		if ((PadPrintEntryAct.pages == null) || PadPrintEntryAct.pages.isEmpty()) {

			// The network check is posted before the blocking fetch, so it runs while the download
			// is still in progress.
			master.handler.post(new EntryLoadDoneRunnable(this));

			final String json = HttpUtil.httpGet(master.detailUrl);

			if (json != null) {
				synchronized (MmUtils.lock) {
					JsonCacheDao jsonCacheDao = new JsonCacheDao(false);
					try {
						jsonCacheDao.saveJson(master.detailUrl, json);
					} finally {
						jsonCacheDao.close();
					}
				}

				PadPrintEntryAct.pages = JsonParser.parsePages(json);
			}
		}

		if ((PadPrintEntryAct.pages != null) && !PadPrintEntryAct.pages.isEmpty()) {
			Message message = new Message();
			message.what = 4;
			// callbackArgs is the activity's own bundle, reused here. Sent in this order, the
			// handler shows pages at startPosition first, then builds thumbnails (2), then sets
			// the indicator (3).
			master.callbackArgs.putBoolean("init", true);
			master.callbackArgs.putInt("position", master.startPosition);
			message.setData(master.callbackArgs);
			master.uiHandler.sendMessage(message);

			Bundle toggleBundle = new Bundle();
			Message toggleMessage = new Message();
			toggleMessage.what = 2;
			toggleMessage.setData(toggleBundle);
			master.uiHandler.sendMessage(toggleMessage);

			Bundle initIndex = new Bundle();
			Message indexMessage = new Message();
			indexMessage.what = 3;
			initIndex.putInt("position", master.startPosition);
			indexMessage.setData(initIndex);
			master.uiHandler.sendMessage(indexMessage);
		}

	}

	final PadPrintEntryAct master;
}
