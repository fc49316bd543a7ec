/*
 * Works exactly like PositionClickListener: any tap calls DailyListAdapter.openEntry with the
 * position captured at construction.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

final class PositionClickListenerB
  implements View.OnClickListener
{
  final DailyListAdapter adapter;

  PositionClickListenerB(DailyListAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    this.adapter.openEntry(this.position);
  }

  private final int position;
}
