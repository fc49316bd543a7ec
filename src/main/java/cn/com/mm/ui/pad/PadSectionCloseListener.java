package cn.com.mm.ui.pad;

import android.view.View;

final class PadSectionCloseListener
  implements View.OnClickListener
{
  final PadSectionAct activity;

  PadSectionCloseListener(PadSectionAct paramPadSectionAct)
  {
    this.activity = paramPadSectionAct;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Sets the same exit animation as the other close listeners, but here before finish().
    this.activity.overridePendingTransition(2130968587, 2130968588);
    this.activity.finish();
  }
}
