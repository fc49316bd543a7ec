/*
 * Loads the bottom ad list for an EntryAdapter on a background thread. It reads the cached JSON
 * under the shared MmUtils lock and parses it into adapter.bottomAds, then fetches the same URL
 * over HTTP. JSON that is new or changed is parsed, posted to the adapter's handler as an
 * ImageLoadTask for the avatar view, and written back to the cache. Otherwise the cached list is
 * posted, but only if it was parsed while a view holder existed.
 */
package cn.com.mm.ui.daily.adapter;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;

import com.mediapad.mmutils.MmUtils;

final class BottomAdsThread extends Thread {
	final EntryAdapter adapter;
	private final boolean animate;

	BottomAdsThread(EntryAdapter adapter) {
		this.adapter = adapter;
		this.animate = false;
	}

	// Shows the cached ads first, then refreshes them from the network and updates the cache
	@Override
	public final void run() {
		// Set only when a cached copy was parsed and a view holder existed; it gates posting the
		// cached list when the network gives nothing new.
		boolean useCache = false;
		try {
			synchronized (MmUtils.lock) {
				JsonCacheDao dao = new JsonCacheDao(true);
				this.adapter.bottomAdsJson = dao
						.getJson("http://api.adserver.example/ads.php?ads_position=536");
				dao.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (this.adapter.bottomAdsJson != null) {
			this.adapter.bottomAds = adapter.adParser
					.parseMediaItems(adapter.bottomAdsJson);
			if (this.adapter.viewHolder != null) {
				useCache = true;
			}
		}
		String bottomAdsJson = HttpUtil
				.httpGet("http://api.adserver.example/ads.php?ads_position=536");
		if (bottomAdsJson != null) {
			// Refresh when there was no cache, the trimmed cache is empty, or it differs from the
			// fetched text; an equal response keeps the cached list and skips the cache write.
			if (adapter.bottomAdsJson == null
					|| (adapter.bottomAdsJson != null
							&& (adapter.bottomAdsJson.trim().equals("") || !adapter.bottomAdsJson
							.trim().equals(bottomAdsJson)))) {
				adapter.bottomAds = adapter.adParser
						.parseMediaItems(bottomAdsJson);
				if (adapter.viewHolder != null) {
					adapter.handler.post(new ImageLoadTask(adapter,
							adapter.bottomAds, adapter.viewHolder.avatar, false,
							this.animate));
				}
				try {
					synchronized (MmUtils.lock) {
						JsonCacheDao dao = new JsonCacheDao(false);
						dao.saveJson(
								"http://api.adserver.example/ads.php?ads_position=536",
								bottomAdsJson);
						dao.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				if (useCache) {
					adapter.handler.post(new ImageLoadTask(adapter,
							adapter.bottomAds, adapter.viewHolder.avatar,
							false, this.animate));
				}
			}
		} else {
			if (useCache) {
				adapter.handler.post(new ImageLoadTask(adapter,
						adapter.bottomAds, adapter.viewHolder.avatar, false,
						this.animate));
			}
		}
	}
}
