/*
 * Background loader for PicActivity's photo list. It reads the cached JSON for the album's cache
 * key and shows it at once. It then fetches the same key over HTTP and, if the response differs,
 * reparses it, refreshes the pager and rewrites the cache. Database access is serialized on
 * MmUtils.lock.
 */
package cn.com.mm.ui.phone;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.json.parser.JsonParser;
import com.mediapad.mmutils.MmUtils;

/**
 * 图片页面加载线程
 * 
 */
final class PicLoadThread extends Thread {

	PicLoadThread(PicActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		String url = activity.albumBean.getCacheKey();
		String responseText = null;
		
		if (url != null) {

			synchronized (MmUtils.lock) {
				JsonCacheDao dao = new JsonCacheDao(true);
				activity.cachedText = dao.getJson(url);
				dao.close();
			}
			if (activity.cachedText != null) {
				activity.images = JsonParser.parsePhotos(activity.cachedText);
				activity.refreshPager();
			}
			responseText = HttpUtil.httpGet(url);
			// The trimmed cached text is compared with the untrimmed response, so only identical
			// content skips the second refresh and the cache write.
			if (responseText != null
					&& (activity.cachedText == null || !activity.cachedText
							.trim().equals(responseText))) {
				activity.images = JsonParser.parsePhotos(responseText);
				activity.refreshPager();
				synchronized (MmUtils.lock) {
					JsonCacheDao dao = new JsonCacheDao(false);
					dao.saveJson(url, responseText);
					dao.close();
				}
			}
		}
	}

	final PicActivity activity;
}
