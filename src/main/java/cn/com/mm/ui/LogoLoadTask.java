/*
 * Background job that loads the logo-screen ad configuration. It reads the cached JSON for the
 * logo_ad_url resource, then fetches the same URL over HTTP. A response that is not blank and
 * differs from the cache is saved and used in its place. The text it ends with is parsed, and the
 * first AdConfig becomes LogoActivity.pageBean. When that bean has a URL, a WebSetupTask is posted
 * to the activity's handler, so the WebView is set up on the handler's thread. Every cache read
 * and write holds MmUtils.lock.
 */
package cn.com.mm.ui;

import java.util.List;

import cn.com.mm.R;
import cn.com.mm.bean.AdConfig;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.json.parser.JsonParser;
import com.mediapad.mmutils.MmUtils;

final class LogoLoadTask
    implements Runnable
{
    final LogoActivity activity;
    
    LogoLoadTask(LogoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        String url = activity.getString(R.string.logo_ad_url);
        String json = null;
        try {
			synchronized (MmUtils.lock) {
				JsonCacheDao jsonCacheDao = new JsonCacheDao(true);
				try {
					json = jsonCacheDao.getJson(url);
				} finally {
					jsonCacheDao.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        // The network fetch runs even after a cache hit, so a changed remote config replaces the
        // cached one within this same run.
        String fetched = HttpUtil.httpGet(url);
        if(fetched != null && !fetched.trim().equals("") && (json == null || !json.equals(fetched)))
        {
        	try {
				synchronized (MmUtils.lock) {
					JsonCacheDao jsonCacheDao = new JsonCacheDao(false);
					try {
						jsonCacheDao.saveJson(url, fetched);
					} finally {
						jsonCacheDao.close();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
            json = fetched;
        }
        if(json != null && !json.trim().equals(""))
        {
            List list = JsonParser.parseAdConfigs(json);
            if(list != null && !list.isEmpty())
            {
                // Only the first parsed config is used; any later entries are ignored.
                LogoActivity.pageBean = (AdConfig) list.get(0);
                if(LogoActivity.pageBean != null && LogoActivity.pageBean.getUrl() != null)
                    activity.handler.post(new WebSetupTask(this));
            }
        }
    }
}
