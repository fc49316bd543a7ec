package cn.com.mm.ui.pad;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;

import com.mediapad.mmutils.MmUtils;

final class PadAlbumLoadThread extends Thread
{
  final PadAlbumAct activity;

  PadAlbumLoadThread(PadAlbumAct paramPadAlbumAct)
  {
    this.activity = paramPadAlbumAct;
  }

  @Override
  public final void run()
  {
    String str1;
    synchronized (MmUtils.lock)
    {
      JsonCacheDao localJsonCacheDao2 = new JsonCacheDao(true);
      try
      {
        str1 = localJsonCacheDao2.getJson(this.activity.url);
      }
      finally
      {
        localJsonCacheDao2.close();
      }
    }
    PadAlbumAct.showImages(this.activity, str1);
    // Nothing usable in the cache: fetch from the server and cache a changed result
    if ((this.activity.images == null) || (this.activity.images.isEmpty()))
    {
      // FlipperStartRunnable is posted to the handler's thread before the blocking fetch.
      this.activity.handler.post(new FlipperStartRunnable(this));
      String str2 = HttpUtil.httpGet(this.activity.url);
      // A response is cached and parsed only if nothing was cached or its length differs. Example:
      // cached 500 chars and fetched 500 chars means it is skipped, even if the content differs.
      if ((str2 != null) && ((str1 == null) || ((str1 != null) && (str2.length() != str1.length()))))
      {
        synchronized (MmUtils.lock)
        {
          JsonCacheDao localJsonCacheDao1 = new JsonCacheDao(false);
          try
          {
            localJsonCacheDao1.saveJson(this.activity.url, str2);
          }
          finally
          {
            localJsonCacheDao1.close();
          }
        }
        PadAlbumAct.showImages(this.activity, str2);
      }
    }
  }
}
