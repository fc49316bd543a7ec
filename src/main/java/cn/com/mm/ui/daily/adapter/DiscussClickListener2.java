/*
 * Opens DiscussAct for one article, passing its link id under "linkid". The slide transition is
 * applied on the adapter's activity itself, not on a parent activity as the other row actions do.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.R;
import cn.com.mm.bean.Article;
import cn.com.mm.ui.daily.activity.DiscussAct;

final class DiscussClickListener2
  implements View.OnClickListener
{
  final DailyArticleAdapter adapter;

  DiscussClickListener2(DailyArticleAdapter adapter, Article article)
  {
    this.adapter = adapter;
    this.article = article;
  }

  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent(this.adapter.context, DiscussAct.class);
    Bundle bundle = new Bundle();
    // Only the link id is sent; no other article data goes along.
    bundle.putString("linkid", this.article.getLinkId());
    intent.putExtras(bundle);
    ((Activity)this.adapter.context).startActivity(intent);
    ((Activity)this.adapter.context).overridePendingTransition(R.anim.push_left_in, R.anim.stand);
  }

  private final Article article;
}
