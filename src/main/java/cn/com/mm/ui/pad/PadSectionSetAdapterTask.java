/*
 * Runnable that attaches the activity's section adapter to its section list view.
 */
package cn.com.mm.ui.pad;

final class PadSectionSetAdapterTask
  implements Runnable
{
  final PadSectionAct activity;

  PadSectionSetAdapterTask(PadSectionAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.sectionList.setAdapter(this.activity.sectionAdapter);
  }
}
