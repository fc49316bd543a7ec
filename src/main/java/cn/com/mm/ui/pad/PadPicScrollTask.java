/*
 * Scrolls the thumbnail strip horizontally to the given position.
 */
package cn.com.mm.ui.pad;

final class PadPicScrollTask
  implements Runnable
{
  final PadPicPageSelectListener parent;
  private final int position;

  PadPicScrollTask(PadPicPageSelectListener parent, int position)
  {
    this.parent = parent;
    this.position = position;
  }

  @Override
  public final void run()
  {
    // Each position counts as 200 pixels, so position 3 scrolls to x = 600.
    this.parent.activity.scrollView.scrollTo(200 * this.position, 0);
  }
}
