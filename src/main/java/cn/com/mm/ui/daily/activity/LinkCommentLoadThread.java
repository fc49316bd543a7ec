/*
 * Background thread for the discussion screen. It reads the cached comment JSON for the current
 * link id, parses it into comments and builds the adapter if parsing succeeds. It then calls
 * loadComments in every case.
 */
package cn.com.mm.ui.daily.activity;

import com.mediapad.mmutils.MmUtils;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.json.parser.JsonParser;

 final class LinkCommentLoadThread extends Thread
{
  final DiscussAct activity;

  LinkCommentLoadThread(DiscussAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    try
    {
      // The cache is read while holding the shared MmUtils lock, and the DAO is closed in finally
      // even when getJson throws.
      synchronized (MmUtils.lock)
      {
        JsonCacheDao cacheDao = new JsonCacheDao(true);
        try
        {
          this.activity.lastResult = cacheDao.getJson("http://www.news.example/api_app_ios_300.php?action=link_comment&linkid=" + this.activity.linkId);
        }
        finally
        {
          cacheDao.close();
        }
      }
    }
    catch (Exception e)
    {
      // Errors are only printed; lastResult keeps its earlier value and the steps below still run.
      e.printStackTrace();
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
