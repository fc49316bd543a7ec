/*
 * Opens the entry screen when an article's headline is tapped, passing the stored article index,
 * not the list position, to DailyArticleAdapter.openEntry.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

final class OpenEntryHeadlineListener
  implements View.OnClickListener
{
  final DailyArticleAdapter adapter;

  OpenEntryHeadlineListener(DailyArticleAdapter adapter, int position)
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
