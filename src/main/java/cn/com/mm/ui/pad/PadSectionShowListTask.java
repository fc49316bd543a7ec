package cn.com.mm.ui.pad;

import android.view.View;

final class PadSectionShowListTask
  implements Runnable
{
  final PadSectionAct activity;

  PadSectionShowListTask(PadSectionAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.itemList.setAdapter(this.activity.itemAdapter);
    // The progress bar is removed once the list has its adapter.
    this.activity.progressBar.setVisibility(View.GONE);
  }
}
