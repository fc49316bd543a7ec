package cn.com.mm.ui.pad;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;

import com.mediapad.mmutils.MmUtils;

final class PadSectionAltLoadTask
  implements Runnable
{
  final PadSectionAct activity;

  PadSectionAltLoadTask(PadSectionAct paramPadSectionAct)
  {
    this.activity = paramPadSectionAct;
  }

  @Override
  public final void run()
  {
    String str1;
    // Same cache-then-fetch order as the section load, applied to itemsUrl and items.
    synchronized (MmUtils.lock)
    {
      JsonCacheDao localJsonCacheDao2 = new JsonCacheDao(true);
      try
      {
        str1 = localJsonCacheDao2.getJson(this.activity.itemsUrl);
      }
      finally
      {
        localJsonCacheDao2.close();
      }
    }
    PadSectionAct.handleItemData(this.activity, str1);
    // Nothing usable in the cache: fetch from the server and cache the result
    if ((this.activity.items == null) || (this.activity.items.isEmpty()))
    {
      // Unlike the section load, no refresh is posted before this fetch.
      String str2 = HttpUtil.httpGet(this.activity.itemsUrl);
      // A null response keeps whatever the cached parse left in items.
      if (str2 != null)
      {
        synchronized (MmUtils.lock)
        {
          JsonCacheDao localJsonCacheDao1 = new JsonCacheDao(false);
          try
          {
            localJsonCacheDao1.saveJson(this.activity.itemsUrl, str2);
          }
          finally
          {
            localJsonCacheDao1.close();
          }
        }
        PadSectionAct.handleItemData(this.activity, str2);
      }
    }
  }
}
