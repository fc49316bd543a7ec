package cn.com.mm.ui.pad;

import cn.com.mm.R;
import java.util.ArrayList;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;

import com.mediapad.mmutils.MmUtils;

final class PadSubLoadThread extends Thread
{
	final PadSubMainAct_new activity;
	
	PadSubLoadThread(PadSubMainAct_new paramPadSubMainAct_new)
	{
	    this.activity = paramPadSubMainAct_new;
	}
	
	@Override
	public final void run()
	{
		// The list is replaced before loading, so readers see an empty list until loadMagazines
		// fills it.
		this.activity.magazines = new ArrayList();
		String url = this.activity.getString(R.string.p_main_url);
		String str2;
		synchronized (MmUtils.lock)
		{
			JsonCacheDao localJsonCacheDao2 = new JsonCacheDao(true);
			try
			{
				str2 = localJsonCacheDao2.getJson(url);
			}
			finally
			{
				localJsonCacheDao2.close();
			}
		}
		// A cached copy is used as is, and the server is asked only when nothing is cached. A
		// cached list is therefore never refreshed here.
		if (str2 != null)
		{
			this.activity.loadMagazines(str2);
		} else {
			// Not cached yet: fetch from the server and cache the result
			String str3 = HttpUtil.httpGet(url);
		    // Null or blank responses are neither cached nor loaded.
		    if ((null != str3) && (!str3.trim().equals("")) && ((str2 == null) || (!str2.equals(str3)))) 
		    {
		    	synchronized (MmUtils.lock)
		    	{
		    		JsonCacheDao localJsonCacheDao1 = new JsonCacheDao(false);
		    		try
		    		{
		    			localJsonCacheDao1.saveJson(url, str3);
		    		}
		    		finally
		    		{
		    			localJsonCacheDao1.close();
		    		}
		    	}
			    this.activity.loadMagazines(str3);
		    }
		}
	}
}
