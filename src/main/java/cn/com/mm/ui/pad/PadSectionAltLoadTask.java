/*
 * Loads the section's item list from the cache first. It reads the JSON for itemsUrl under the
 * shared MmUtils lock and hands it to handleItemData. Only if that leaves items null or empty does
 * it download the URL, store the response in the cache and parse it again. Both cache accesses
 * hold the same lock as the other loaders.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;

import com.mediapad.mmutils.MmUtils;

final class PadSectionAltLoadTask
  implements Runnable
{
  final PadSectionAct activity;

  PadSectionAltLoadTask(PadSectionAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    String cachedJson;
    // The reader is closed in finally, before the lock is released, even if reading throws.
    synchronized (MmUtils.lock)
    {
      JsonCacheDao cacheReader = new JsonCacheDao(true);
      try
      {
        cachedJson = cacheReader.getJson(this.activity.itemsUrl);
      }
      finally
      {
        cacheReader.close();
      }
    }
    PadSectionAct.handleItemData(this.activity, cachedJson);
    // Nothing usable in the cache: fetch from the server and cache the result
    if ((this.activity.items == null) || (this.activity.items.isEmpty()))
    {
      String freshJson = HttpUtil.httpGet(this.activity.itemsUrl);
      // A null response leaves the items as they were parsed from the cache.
      if (freshJson != null)
      {
        synchronized (MmUtils.lock)
        {
          JsonCacheDao cacheWriter = new JsonCacheDao(false);
          try
          {
            cacheWriter.saveJson(this.activity.itemsUrl, freshJson);
          }
          finally
          {
            cacheWriter.close();
          }
        }
        PadSectionAct.handleItemData(this.activity, freshJson);
      }
    }
  }
}
