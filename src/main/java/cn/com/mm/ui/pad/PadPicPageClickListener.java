/*
 * Thumbnail click handler that jumps the gallery to a fixed position and records it in the shared
 * static selectedIndex.
 */
package cn.com.mm.ui.pad;

import android.view.View;

final class PadPicPageClickListener
  implements View.OnClickListener
{
  final PadPicAct activity;
  private final int position;

  PadPicPageClickListener(PadPicAct activity, int position)
  {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public final void onClick(View v)
  {
    // Does nothing until pictures are loaded.
    if ((this.activity.pictures != null) && (!this.activity.pictures.isEmpty()))
    {
      PadPicAct.selectedIndex = this.position;
      // Prepare the neighbouring pages before switching
      if (PadPicAct.selectedIndex > 0)
        this.activity.gallery.loadPage(-1 + PadPicAct.selectedIndex);
      // With 5 pictures, position 0 preloads only page 1 and position 4 preloads only page 3.
      if (PadPicAct.selectedIndex < -1 + this.activity.pictures.size())
        this.activity.gallery.loadPage(1 + PadPicAct.selectedIndex);
      this.activity.gallery.loadPage(PadPicAct.selectedIndex);
      // All the needed pages are loaded before the gallery is told to switch, and true is passed
      // to selectPage.
      this.activity.gallery.selectPage(PadPicAct.selectedIndex, true);
    }
  }
}
