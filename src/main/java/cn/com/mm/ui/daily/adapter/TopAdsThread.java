/*
 * Loads the top ad list for an EntryAdapter on a background thread, following the same steps as
 * BottomAdsThread but for the other ad position. Cached JSON read under the MmUtils lock goes into
 * topAds. An HTTP fetch then replaces it when the response is new or changed, or when the cache
 * was empty or missing. New ads are posted as an ImageLoadTask for the thumbnail view with
 * animation on, and saved to the cache. A missing or equal response falls back to the cached list,
 * if it was parsed while a view holder existed.
 */
package cn.com.mm.ui.daily.adapter;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;

import com.mediapad.mmutils.MmUtils;

final class TopAdsThread extends Thread {
	final EntryAdapter adapter;
	private final boolean animate;

	TopAdsThread(EntryAdapter adapter) {
		this.adapter = adapter;
		this.animate = true;
	}

	// Shows the cached ads first, then refreshes them from the network and updates the cache
	@Override
	public final void run() {
		boolean useCache = false;
		try {
			synchronized (MmUtils.lock) {
				JsonCacheDao dao = new JsonCacheDao(true);
				this.adapter.topAdsJson = dao
						.getJson("http://api.adserver.example/ads.php?ads_position=534");
				dao.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (this.adapter.topAdsJson != null) {
			this.adapter.topAds = adapter.adParser
					.parseMediaItems(adapter.topAdsJson);
			if (this.adapter.viewHolder != null) {
				useCache = true;
			}
		}
		String topAdsJson = HttpUtil
				.httpGet("http://api.adserver.example/ads.php?ads_position=534");
		if (topAdsJson != null) {
			// Example: when the trimmed cached text equals the response, the thread skips
			// reparsing and the cache write and posts the cached list instead.
			if (adapter.topAdsJson == null
					|| (adapter.topAdsJson != null
							&& (adapter.topAdsJson.trim().equals("") || !adapter.topAdsJson
							.trim().equals(topAdsJson)))) {
				adapter.topAds = adapter.adParser.parseMediaItems(topAdsJson);
				if (adapter.viewHolder != null) {
					adapter.handler.post(new ImageLoadTask(adapter,
							adapter.topAds, adapter.viewHolder.thumbnail, true,
							this.animate));
				}
				try {
					synchronized (MmUtils.lock) {
						JsonCacheDao dao = new JsonCacheDao(false);
						dao.saveJson(
								"http://api.adserver.example/ads.php?ads_position=534",
								topAdsJson);
						dao.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				if (useCache) {
					adapter.handler.post(new ImageLoadTask(adapter,
							adapter.topAds, adapter.viewHolder.thumbnail, true,
							this.animate));
				}
			}
		} else {
			if (useCache) {
				adapter.handler.post(new ImageLoadTask(adapter,
						adapter.topAds, adapter.viewHolder.thumbnail, true,
						this.animate));
			}
		}
	}
}
