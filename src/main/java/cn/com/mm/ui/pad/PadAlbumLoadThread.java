package cn.com.mm.ui.pad;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;

import com.mediapad.mmutils.MmUtils;

final class PadAlbumLoadThread extends Thread
{
  final PadAlbumAct activity;

  PadAlbumLoadThread(PadAlbumAct activity)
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
        cachedJson = cacheReader.getJson(this.activity.url);
      }
      finally
      {
        cacheReader.close();
      }
    }
    PadAlbumAct.showImages(this.activity, cachedJson);
    // Nothing usable in the cache: fetch from the server and cache a changed result
    if ((this.activity.images == null) || (this.activity.images.isEmpty()))
    {
      // FlipperStartRunnable is posted to the handler's thread before the blocking fetch.
      this.activity.handler.post(new FlipperStartRunnable(this));
      String freshJson = HttpUtil.httpGet(this.activity.url);
      // A response is cached and parsed only if nothing was cached or it differs from the cache.
      if ((freshJson != null) && ((cachedJson == null) || ((cachedJson != null) && !freshJson.equals(cachedJson))))
      {
        synchronized (MmUtils.lock)
        {
          JsonCacheDao cacheWriter = new JsonCacheDao(false);
          try
          {
            cacheWriter.saveJson(this.activity.url, freshJson);
          }
          finally
          {
            cacheWriter.close();
          }
        }
        PadAlbumAct.showImages(this.activity, freshJson);
      }
    }
  }
}
