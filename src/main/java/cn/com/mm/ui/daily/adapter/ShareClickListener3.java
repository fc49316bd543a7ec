/*
 * Opens a ShareDialog for one article, filled with its title, content, single image URL and link
 * id, with 0 as the fourth argument. The image comes from getImageUrl, not from the first
 * getImages entry that getView may display.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

import cn.com.mm.bean.Article;
import cn.com.mm.ui.daily.share.ShareDialog;

final class ShareClickListener3
  implements View.OnClickListener
{
  final DailyArticleAdapter adapter;

  ShareClickListener3(DailyArticleAdapter adapter, Article article)
  {
    this.adapter = adapter;
    this.article = article;
  }

  @Override
  public final void onClick(View view)
  {
    String title = this.article.getTitle();
    String imageUrl = this.article.getImageUrl();
    new ShareDialog(this.adapter.context).setShareContent(title, this.article.getContent(), imageUrl, 0, this.article.getLinkId());
  }

  private final Article article;
}
