package cn.com.mm.ui.phone.home;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.phone.adapter.ArticleAdapter;

import com.mediapad.mmutils.MmUtils;

/**
 * Updates the list and thumbnails on the image page.
 * 
 */
final class ImagePageLoadThread extends Thread {
	ImagePageLoadThread(ImagePageView owner) {
		super();
		this.owner = owner;
	}
	
	final ImagePageView owner;
	
	@Override
	public final void run () {
		// The loading view is shown through the handler before any disk or network work starts.
		owner.handler.post(new ShowImageLoadingTask(this));
		// First, try to display the cached JSON immediately.
		final String cachedJson;
		// Cache access is serialized on a shared lock.
		synchronized (MmUtils.LOCK) {
			final JsonCacheDao dao = new JsonCacheDao(true);
			try {
				cachedJson = dao.getJson(owner.url);
			} finally {
				dao.close();
			}
		}

		// Cached articles appear at once, and either adapter task hides the loading view.
		if (cachedJson != null) {
			owner.items = owner.parser.parseArticles(cachedJson);
			if (owner.items != null && !owner.items.isEmpty()) {
				owner.adapter = new ArticleAdapter(owner.context, owner.items);
				owner.handler.post(new SetImageAdapterTask(this));
			}
		}

		// Download the newest data from the server, cache it, and show the data.
		final String json = HttpUtil.httpGet(owner.url);
		if (json != null) {
			owner.items = owner.parser.parseArticles(json);
			if (owner.items != null && !owner.items.isEmpty()) {
				owner.adapter = new ArticleAdapter(owner.context, owner.items);
				// The fresh adapter is posted first. Only a non-empty parsed result is cached, so
				// a bad response keeps the previous cache.
				owner.handler.post(new SetImageAdapterFallbackTask(this));
				// Cache access is serialized on a shared lock.
				synchronized (MmUtils.LOCK) {
					final JsonCacheDao dao = new JsonCacheDao(false);
					try {
						dao.saveJson(owner.url, json);
					} finally {
						dao.close();
					}
				}
			}
		}
		// Neither the cache nor the server gave articles: the loading view still goes.
		if (owner.adapter == null) {
			owner.handler.post(new SetImageAdapterFallbackTask(this));
		}
	}
}
