/*
 * Background loader for ScrollViewActivity. It takes the photo list JSON from the cache or,
 * failing that, the network, parses it into items and collects thumbnail URLs. It then posts UI
 * tasks that hide the progress bar, add placeholder views and build the pager adapter. Finally it
 * writes the JSON back to the cache.
 */
package cn.com.mm.ui.phone;

import cn.com.mm.R;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Iterator;

import cn.com.mm.bean.ImageItem;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.json.parser.JsonParser;
import com.mediapad.mmutils.MmUtils;

/**
 * 滚动阅读页加载线程
 * 
 */
final class ScrollLoadThread extends Thread {

	ScrollLoadThread(ScrollViewActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		String url = activity.dataSource.getCacheKey();
		// Without a cache key nothing is loaded and no UI task is posted.
		if (url == null){
			return;
		}

		synchronized (MmUtils.lock) {
			JsonCacheDao dao = new JsonCacheDao(true);
			try {
				activity.cachedText = dao.getJson(url);
			} finally {
				dao.close();
			}
		}
		// A non-blank cached copy is used as-is; the network is hit only when the cache is missing
		// or blank.
		if (activity.cachedText != null && !activity.cachedText.trim().equals("")) {
			activity.items = JsonParser
					.parsePhotos(activity.cachedText);
		} else {
			activity.cachedText = HttpUtil.httpGet(url);
			if (activity.cachedText != null) {
				activity.items = JsonParser
						.parsePhotos(activity.cachedText);
			}
		}

		// An empty or unparsed list stops here, before any UI task is posted.
		if (activity.items == null || activity.items.isEmpty()) {
			return;
		}
		
		for (Iterator iterator = activity.items.iterator(); iterator.hasNext();) {
			final ImageItem img = (ImageItem) iterator.next();
			String thumbUrl = img.getThumbUrl();
			activity.thumbUrls.add(thumbUrl);
		}

		// With 12 items, pageSuffix becomes "/12", which is later prefixed with the page number.
		activity.pageSuffix = new StringBuilder().append("/")
				.append(activity.items.size()).toString();
		activity.handler.post(new ScrollLoadedUiTask(this));
		activity.pageGroup.setItems(activity.items);
		// If decoding the placeholder runs out of memory, ThumbBitmapTask is not posted and no
		// page views are added.
		try{
			Bitmap bg = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.thumb_bg);		
		
			activity.handler.post(new ThumbBitmapTask(this, bg));
		}catch(OutOfMemoryError e){
			
		}
		activity.handler.post(new ScrollAdapterInitTask(this));

		if (activity.cachedText != null && !activity.cachedText.equals("")) {
			synchronized (MmUtils.lock) {
				JsonCacheDao dao = new JsonCacheDao(false);
				try {
					dao.saveJson(url, activity.cachedText);
				} finally {
					dao.close();
				}
			}
		}

	}

	final ScrollViewActivity activity;
}
