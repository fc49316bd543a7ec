/*
 * Fills the home page's sectioned list on a worker thread, first from the cached JSON for
 * HomePage.url and then from the network. Each pass parses the channels into HomePage.items. It
 * wraps every channel with a non-empty article list in a SectionEntry that has its own
 * ListItemAdapter, and posts the sections when at least one exists. The cache pass posts
 * HomeRefreshRunnable and the network pass posts HomeSetAdapterRunnable, so a fresh response
 * replaces cached content; the network JSON is then saved under MmUtils.lock.
 */
package cn.com.mm.ui.phone.home;

import java.util.ArrayList;
import java.util.List;

import cn.com.mm.bean.Article;
import cn.com.mm.bean.Channel;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.phone.adapter.ListItemAdapter;
import cn.com.mm.ui.phone.adapter.SectionEntry;

import com.mediapad.mmutils.MmUtils;

/**
 * 加载线程
 */
final class HomeLoadThread extends Thread 
{
	final HomePage outer;
	
	/**
	 * 构造方法
	 * @param hp HomePage对象
	 */
	HomeLoadThread(HomePage hp)
	{
		this.outer = hp;
	}
	
	/**
	 * 加载线程方法
	 */
	public final void run()
	{
		String json = null;
		// 读缓存
		synchronized (MmUtils.lock)
		{
			JsonCacheDao cache = new JsonCacheDao(true);
			// The finally block closes the cache even if the read throws, while the lock is still
			// held.
			try
			{
				json = cache.getJson(outer.url);
			}
			finally
			{
				cache.close();
			}
		}

		if (json != null)
		{
			outer.items = outer.dataLoader.parseColumns(json);
			List<SectionEntry> cachedSections = new ArrayList<SectionEntry>();
			for (Object obj : outer.items)
			{
				Channel category = (Channel) obj;
				List<Article> items = category.getItems();
				// Channels with null or empty item lists get no section; for example, three
				// channels with one empty yield two sections.
				if (items != null && !items.isEmpty())
				{
					ListItemAdapter newsAdapter = new ListItemAdapter(
							outer.context, items, outer.homeList, outer.handler);
					cachedSections.add(new SectionEntry(category, newsAdapter));
				}
			}
			if (!cachedSections.isEmpty())
			{
				// The sections are set, the list notified and attached inside the runnable posted
				// to the handler, as the list reads them on that thread.
				outer.handler.post(new HomeRefreshRunnable(this, cachedSections));
			}
		}

		json = HttpUtil.httpGet(outer.url);
		// With no network response the cached sections stay, and if the cache was empty too the
		// loading view is never hidden.
		if (json != null)
		{
			outer.items = outer.dataLoader.parseColumns(json);
			List<SectionEntry> networkSections = new ArrayList<SectionEntry>();
			for (Object obj : outer.items)
			{
				Channel category = (Channel) obj;
				List<Article> items = category.getItems();
				if (items != null && !items.isEmpty())
				{
					ListItemAdapter newsAdapter = new ListItemAdapter(
							outer.context, items, outer.homeList, outer.handler);
					networkSections.add(new SectionEntry(category, newsAdapter));
				}
			}
			if (!networkSections.isEmpty())
			{
				outer.handler.post(new HomeSetAdapterRunnable(this, networkSections));
			}
			// 写缓存
			synchronized (MmUtils.lock)
			{
				JsonCacheDao cache = new JsonCacheDao(false);
				try
				{
					cache.saveJson(outer.url, json);
				}
				finally
				{
					cache.close();
				}
			}
		}
		
	}

}
