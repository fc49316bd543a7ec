package cn.com.mm.ui.pad;

final class PadSectionShowListTask
  implements Runnable
{
  final PadSectionAct activity;

  PadSectionShowListTask(PadSectionAct paramPadSectionAct)
  {
    this.activity = paramPadSectionAct;
  }

  @Override
  public final void run()
  {
    this.activity.itemList.setAdapter(this.activity.itemAdapter);
    // 8 is View.GONE. The progress bar is removed once the list has its adapter.
    this.activity.progressBar.setVisibility(8);
  }
}
