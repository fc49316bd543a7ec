/*
 * Passes the tapped tag word to the adapter's tagListener; getView attaches this listener only
 * when tagListener is non-null.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

final class TagClickListener
  implements View.OnClickListener
{
  final DailyArticleAdapter adapter;

  TagClickListener(DailyArticleAdapter adapter, String tag)
  {
    this.adapter = adapter;
    this.tag = tag;
  }

  @Override
  public final void onClick(View view)
  {
    this.adapter.tagListener.onTagClicked(this.tag);
  }

  private final String tag;
}
