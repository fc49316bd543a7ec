/*
 * Loads one channel's article list on a worker thread, first from the JSON cache and then over
 * HTTP from the base URL plus the channel icon. Each source that yields a non-empty list builds a
 * ListItemAdapter into HomePage.resultAdapter. It then posts a runnable that attaches that adapter
 * on the handler's thread, so cached articles can show first and fresh ones then replace them.
 * Network JSON is written back to the cache, and every cache access holds MmUtils.lock.
 */
package cn.com.mm.ui.phone.home;

import java.util.List;

import cn.com.mm.bean.Article;
import cn.com.mm.bean.Channel;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.phone.adapter.ListItemAdapter;

import com.mediapad.mmutils.MmUtils;

/**
 * 加载栏目结果集线程
 */
final class HomeFetchThread extends Thread
{
	final HomeCategoryClickListener outer;
	private final String prefix;
	private final String suffix;

	HomeFetchThread(HomeCategoryClickListener homeCategory,
			String baseUrl, String groupIcon)
	{
		this.outer = homeCategory;
		prefix = baseUrl;
		suffix = groupIcon;
	}

	@Override
	public final void run()
	{
		String url = prefix + suffix;
		String json = null;
		// 读缓存
		synchronized (MmUtils.lock)
		{
			JsonCacheDao cache = new JsonCacheDao(true);
			json = cache.getJson(url);
			cache.close();
		}

		// A cache miss, or cached JSON that parses to no channel, goes straight to the network
		// fetch.
		if (json != null)
		{
			Channel column = outer.outer.dataLoader.parseColumn(json);
			if (column != null)
			{
				List<Article> items = column.getItems();
				// 并且持久化缓存不为空
				if (items != null && !items.isEmpty() && outer.outer.fetchThread == this)
				{
					outer.outer.resultAdapter = new ListItemAdapter(
							outer.outer.context, items, outer.outer.resultList,
							outer.outer.handler);
					outer.outer.handler.post(new HomeFetchAdapterRunnable(this));
				}
			}
		}
		json = HttpUtil.httpGet(url);
		if (json != null)
		{
			Channel category = outer.outer.dataLoader.parseColumn(json);
			List<Article> items = category.getItems();
			// 并且网络返回json不为空
			if (items != null && !items.isEmpty() && outer.outer.fetchThread == this)
			{
				outer.outer.resultAdapter = new ListItemAdapter(
						outer.outer.context, items, outer.outer.resultList,
						outer.outer.handler);
				outer.outer.handler.post(new HomeFetchAdapterRunnable2(this));
			}
			// 写缓存
			synchronized (MmUtils.lock)
			{
				// The response is cached even when this fetch is no longer the latest or its item
				// list is empty.
				JsonCacheDao cache = new JsonCacheDao(false);
				cache.saveJson(url, json);
				cache.close();
			}
		}
	}
}
