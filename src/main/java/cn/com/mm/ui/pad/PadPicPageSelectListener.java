package cn.com.mm.ui.pad;

import cn.com.mm.bean.PageImage;
import cn.com.mm.ui.pad.view.IndexChangeListener;

final class PadPicPageSelectListener
  implements IndexChangeListener
{
  final PadPicAct activity;

  PadPicPageSelectListener(PadPicAct paramPadPicAct)
  {
    this.activity = paramPadPicAct;
  }

  @Override
  public final void onIndexChanged(int paramInt)
  {
    // Indexes at or past the list size are ignored, which leaves the title and index unchanged.
    if ((this.activity.pictures != null) && (!this.activity.pictures.isEmpty()) && (paramInt < this.activity.pictures.size()))
    {
      PadPicAct.selectedIndex = paramInt;
      PageImage localPageImage = (PageImage)this.activity.pictures.get(paramInt);
      this.activity.titleView.setText(localPageImage.title);
      // The scroll is posted to run later on the scroll view rather than inside this callback.
      this.activity.scrollView.post(new PadPicScrollTask(this, paramInt));
    }
  }
}
