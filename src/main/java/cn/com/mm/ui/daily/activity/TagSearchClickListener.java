/*
 * Works like TagClickListener but without the network check. It sets url from the encoded tag,
 * sets title and lastTitle to the tag, then runs TagSearchRunnable on a new thread.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.ui.daily.adapter.TagListener;

final class TagSearchClickListener
  implements TagListener
{
  final CategoryActivity categoryAct;

  TagSearchClickListener(CategoryActivity category)
  {
    this.categoryAct = category;
  }

  public final void onTagClicked(String tag) {
    this.categoryAct.url = "http://www.appserver.example/api_app_ios_300.php?action=tag_article_list&tag=" + CategoryActivity.encodeTag(tag);
    this.categoryAct.title = tag;
    this.categoryAct.lastTitle = this.categoryAct.title;
    new Thread(new TagSearchRunnable(this)).start();
  }
}
