/*
 * Loads the section list from the cache first. It reads the JSON for sectionUrl under MmUtils.lock
 * and passes it to handleSectionData. If that leaves sections null or empty, it posts a task that
 * shows the stats view, then downloads the URL, caches the response and parses it. Unlike the item
 * loader, it signals through the handler before making the network call.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;

import com.mediapad.mmutils.MmUtils;

final class PadSectionLoadTask
  implements Runnable
{
  final PadSectionAct activity;

  PadSectionLoadTask(PadSectionAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    String cachedJson;
    synchronized (MmUtils.lock)
    {
      JsonCacheDao cacheReader = new JsonCacheDao(true);
      try
      {
        cachedJson = cacheReader.getJson(this.activity.sectionUrl);
      }
      finally
      {
        cacheReader.close();
      }
    }
    PadSectionAct.handleSectionData(this.activity, cachedJson);
    // Nothing usable in the cache: fetch from the server and cache the result
    if ((this.activity.sections == null) || (this.activity.sections.isEmpty()))
    {
      // Posted to the handler, so the stats view is shown on the handler's thread while the
      // download runs here.
      this.activity.handler.post(new PadSectionRefreshTask(this));
      String freshJson = HttpUtil.httpGet(this.activity.sectionUrl);
      // A null response skips both the cache write and the second parse.
      if (freshJson != null)
      {
        synchronized (MmUtils.lock)
        {
          JsonCacheDao cacheWriter = new JsonCacheDao(false);
          try
          {
            cacheWriter.saveJson(this.activity.sectionUrl, freshJson);
          }
          finally
          {
            cacheWriter.close();
          }
        }
        PadSectionAct.handleSectionData(this.activity, freshJson);
      }
    }
  }
}
