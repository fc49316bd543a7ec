package cn.com.mm.ui.pad;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;

import com.mediapad.mmutils.MmUtils;

final class PadSectionLoadTask
  implements Runnable
{
  final PadSectionAct activity;

  PadSectionLoadTask(PadSectionAct paramPadSectionAct)
  {
    this.activity = paramPadSectionAct;
  }

  @Override
  public final void run()
  {
    String str;
    // Cache reads and writes hold MmUtils.lock, so they never overlap other code that takes the
    // same lock.
    synchronized (MmUtils.lock)
    {
      JsonCacheDao localJsonCacheDao2 = new JsonCacheDao(true);
      try
      {
        str = localJsonCacheDao2.getJson(this.activity.sectionUrl);
      }
      finally
      {
        localJsonCacheDao2.close();
      }
    }
    // The cached string is passed even when it is null.
    PadSectionAct.handleSectionData(this.activity, str);
    // Nothing usable in the cache: fetch from the server and cache the result
    if ((this.activity.sections == null) || (this.activity.sections.isEmpty()))
    {
      // A stats refresh is posted to the handler's thread before the blocking fetch.
      this.activity.handler.post(new PadSectionRefreshTask(this));
      String str2 = HttpUtil.httpGet(this.activity.sectionUrl);
      // A null response leaves both the cache and sections as they were.
      if (str2 != null)
      {
        synchronized (MmUtils.lock)
        {
          JsonCacheDao localJsonCacheDao1 = new JsonCacheDao(false);
          try
          {
            localJsonCacheDao1.saveJson(this.activity.sectionUrl, str2);
          }
          finally
          {
            localJsonCacheDao1.close();
          }
        }
        PadSectionAct.handleSectionData(this.activity, str2);
      }
    }
  }
}
