/*
 * Loads the magazine list for the main URL, which is read from a string resource, and prefers the
 * cache. A cached JSON goes straight to loadMagazines and no download happens. Only when nothing
 * is cached does it fetch, and a response that is null or blank is neither cached nor loaded.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.R;
import java.util.ArrayList;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;

import com.mediapad.mmutils.MmUtils;

final class PadSubLoadThread extends Thread
{
	final PadSubMainAct_new activity;
	
	PadSubLoadThread(PadSubMainAct_new activity)
	{
	    this.activity = activity;
	}
	
	@Override
	public final void run()
	{
		// The list is replaced before loading starts, so earlier magazines are dropped even if
		// loading then fails.
		this.activity.magazines = new ArrayList();
		String url = this.activity.getString(R.string.p_main_url);
		String cachedJson;
		synchronized (MmUtils.lock)
		{
			JsonCacheDao cacheReader = new JsonCacheDao(true);
			try
			{
				cachedJson = cacheReader.getJson(url);
			}
			finally
			{
				cacheReader.close();
			}
		}
		if (cachedJson != null)
		{
			this.activity.loadMagazines(cachedJson);
		} else {
			// Not cached yet: fetch from the server and cache the result
			String freshJson = HttpUtil.httpGet(url);
		    // A response made only of whitespace counts as blank.
		    if ((null != freshJson) && (!freshJson.trim().equals("")) && ((cachedJson == null) || (!cachedJson.equals(freshJson)))) 
		    {
		    	synchronized (MmUtils.lock)
		    	{
		    		JsonCacheDao cacheWriter = new JsonCacheDao(false);
		    		try
		    		{
		    			cacheWriter.saveJson(url, freshJson);
		    		}
		    		finally
		    		{
		    			cacheWriter.close();
		    		}
		    	}
			    this.activity.loadMagazines(freshJson);
		    }
		}
	}
}
