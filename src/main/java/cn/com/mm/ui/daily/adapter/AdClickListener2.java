/*
 * Handles a tap on an ad row's image. It opens the ad's URL in InnerWebViewActivity, marked with
 * type "ad" and the article's udid, slides the new screen in on the parent activity, and reports
 * the click.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.mm.R;
import cn.com.mm.bean.Article;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;
import cn.com.mm.ui.daily.share.InnerWebViewActivity;

final class AdClickListener2
  implements View.OnClickListener
{
  final DailyArticleAdapter adapter;

  AdClickListener2(DailyArticleAdapter adapter, Article article)
  {
    this.adapter = adapter;
    this.article = article;
  }

  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent(this.adapter.context, InnerWebViewActivity.class);
    intent.putExtra("url", this.article.getUrl());
    intent.putExtra("type", "ad");
    intent.putExtra("udid", this.article.udid);
    this.adapter.context.startActivity(intent);
    ((Activity)this.adapter.context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.stand);
    // The click is reported with event code 7 only for articles whose type is "ad" in any letter
    // case; getView sends code 6 when such a row is bound.
    if ((this.article.getType() != null) && (this.article.getType().equalsIgnoreCase("ad")))
      AnalyticsTracker.trackAdEvent(this.adapter.context, 7, this.article.udid);
  }

  private final Article article;
}
