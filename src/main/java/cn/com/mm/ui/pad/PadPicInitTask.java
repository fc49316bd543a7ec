/*
 * Runnable that shows the activity's current pictures and then adds their thumbnails, in that
 * order.
 */
package cn.com.mm.ui.pad;

final class PadPicInitTask
  implements Runnable
{
  final PadPicAct activity;

  PadPicInitTask(PadPicAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    PadPicAct.showPictures(this.activity, this.activity.pictures);
    PadPicAct.addThumbnails(this.activity);
  }
}
