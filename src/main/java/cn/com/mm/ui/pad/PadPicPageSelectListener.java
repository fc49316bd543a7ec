/*
 * Follows gallery page changes: it records the new index, shows that picture's title and scrolls
 * the thumbnail strip to match.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.bean.PageImage;
import cn.com.mm.ui.pad.view.IndexChangeListener;

final class PadPicPageSelectListener
  implements IndexChangeListener
{
  final PadPicAct activity;

  PadPicPageSelectListener(PadPicAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onIndexChanged(int index)
  {
    // An index that is out of range, or one that arrives before pictures load, leaves
    // selectedIndex and the title unchanged.
    if ((this.activity.pictures != null) && (!this.activity.pictures.isEmpty()) && (index < this.activity.pictures.size()))
    {
      PadPicAct.selectedIndex = index;
      PageImage picture = (PageImage)this.activity.pictures.get(index);
      this.activity.titleView.setText(picture.title);
      // The scroll is posted so that it runs on the scroll view's queue.
      this.activity.scrollView.post(new PadPicScrollTask(this, index));
    }
  }
}
