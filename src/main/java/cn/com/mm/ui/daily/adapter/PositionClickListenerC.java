/*
 * Another copy of the same forwarding: each tap calls DailyListAdapter.openEntry with the position
 * this listener was built with.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

final class PositionClickListenerC
  implements View.OnClickListener
{
  final DailyListAdapter adapter;

  PositionClickListenerC(DailyListAdapter adapter, int position)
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
