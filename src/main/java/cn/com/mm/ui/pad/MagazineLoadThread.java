/*
 * Loads the magazine list on a background thread in two passes: first from the JSON cache, then
 * from the network. Each pass that yields a non-empty list builds a new GalleryAdapter and posts a
 * runnable to the activity's handler to install it. A network result is saved to the cache only
 * when it differs from the cached text. Both cache accesses hold MmUtils.lock so they do not
 * overlap with other code holding that lock.
 */
package cn.com.mm.ui.pad;

import java.util.ArrayList;

import cn.com.mm.R;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.pad.adapter.GalleryAdapter;

import com.mediapad.mmutils.MmUtils;

// 加载杂志信息：先读缓存，再从网络刷新
final class MagazineLoadThread extends Thread {
	final PadMainAct activity;

	MagazineLoadThread(PadMainAct activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String json;

		// items starts as an empty list so it is non-null before parsing; each parse below
		// replaces it.
		activity.items = new ArrayList();
		final String magazineUrl = activity.getString(R.string.magazine_url);
		synchronized (MmUtils.lock) {
			JsonCacheDao dao = new JsonCacheDao(true);
			try {
				json = dao.getJson(magazineUrl);
			} finally {
				// Closing in finally releases the DAO even if getJson throws.
				dao.close();
			}
		}
		if (json != null) {
			activity.items = activity.dataLoader.parseSerials(json);
			if (activity.items != null && !activity.items.isEmpty()) {
				activity.adapter = new GalleryAdapter(activity, activity.items, activity.gallery, activity.handler);
				activity.handler.post(new MagazineListReadyRunnable(this));
			}
		}
		final String cached = json;
		// Posted whatever the cache held, before the slower network request starts.
		activity.handler.post(new MagazineLoadDoneRunnable(this));

		json = HttpUtil.httpGet(magazineUrl);
		// A null response or text identical to the cache skips both the save and the rebuild, so
		// unchanged JSON leaves the adapter built from the cache in place.
		if (json != null && !json.equals(cached)) {
			synchronized (MmUtils.lock) {
				JsonCacheDao dao = new JsonCacheDao(false);
				try {
					dao.saveJson(magazineUrl, json);
				} finally {
					dao.close();
				}
			}
			activity.items = activity.dataLoader.parseSerials(json);
			if (activity.items != null && !activity.items.isEmpty()) {
				activity.adapter = new GalleryAdapter(activity, activity.items, activity.gallery, activity.handler);
				activity.handler.post(new MagazineListRefreshRunnable(this));
			}
		}
	}
}
