package cn.com.mm.ui.daily.activity;

import com.mediapad.mmutils.MmUtils;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.json.parser.JsonParser;

 final class LinkCommentLoadThread extends Thread
{
  final DiscussAct activity;

  LinkCommentLoadThread(DiscussAct paramDiscussAct)
  {
    this.activity = paramDiscussAct;
  }

  @Override
  public final void run()
  {
    try
    {
      synchronized (MmUtils.lock)
      {
        JsonCacheDao localJsonCacheDao = new JsonCacheDao(true);
        try
        {
          this.activity.lastResult = localJsonCacheDao.getJson("http://www.news.example/api_app_ios_300.php?action=link_comment&linkid=" + this.activity.linkId);
        }
        finally
        {
          localJsonCacheDao.close();
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    if (this.activity.lastResult != null)
    {
      this.activity.comments = JsonParser.parseArticleDetail(this.activity.lastResult);
      if (this.activity.comments != null)
        this.activity.initAdapter();
    }
    this.activity.loadComments();
  }
}
