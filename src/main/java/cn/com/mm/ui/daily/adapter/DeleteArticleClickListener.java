/*
 * Removes an archived article. It deletes the stored record by URL under the shared MmUtils lock
 * and drops the article from the adapter's list, showing the empty view when nothing remains. It
 * then refreshes the list and reports the removal through the adapter's FavoriteManager.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

import cn.com.mm.bean.Article;
import cn.com.mm.cache.MyStoreDao;
import com.mediapad.mmutils.MmUtils;

final class DeleteArticleClickListener
  implements View.OnClickListener
{
  final DailyArticleAdapter adapter;

  DeleteArticleClickListener(DailyArticleAdapter adapter, Article article)
  {
    this.adapter = adapter;
    this.article = article;
  }

  @Override
  public final void onClick(View view)
  {
    try
    {
      synchronized (MmUtils.LOCK)
      {
        MyStoreDao dao = new MyStoreDao(false);
        if (dao.existsByUrl(this.article.getUrl()))
          dao.deleteByUrl(this.article.getUrl());
        dao.close();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Runs even if storage failed above, since that failure is only printed; the article still
    // leaves the list and the report is still sent.
    if ((this.adapter.articles != null) && (!this.adapter.articles.isEmpty()))
    {
      this.adapter.articles.remove(this.article);
      if ((this.adapter.articles.isEmpty()) && (this.adapter.emptyView != null))
        this.adapter.emptyView.setVisibility(View.VISIBLE);
    }
    this.adapter.notifyDataSetChanged();
    this.adapter.reporter.recordFavorite(2, this.article.getLinkId());
  }

  private final Article article;
}
