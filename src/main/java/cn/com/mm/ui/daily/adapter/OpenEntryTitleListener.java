/*
 * Opens the entry screen when an article's title is tapped, forwarding the article index captured
 * at bind time to DailyArticleAdapter.openEntry.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

final class OpenEntryTitleListener
  implements View.OnClickListener
{
  final DailyArticleAdapter adapter;

  OpenEntryTitleListener(DailyArticleAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    DailyArticleAdapter.openEntry(this.adapter, this.position);
  }

  private final int position;
}
