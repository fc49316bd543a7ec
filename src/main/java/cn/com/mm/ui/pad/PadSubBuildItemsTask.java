package cn.com.mm.ui.pad;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.mm.bean.ImageItem3;

import java.util.List;

final class PadSubBuildItemsTask
  implements Runnable
{
  final PadSubMainAct_new activity;
  private final int index;
  private final List items;

  PadSubBuildItemsTask(PadSubMainAct_new paramPadSubMainAct_new, int paramInt, List paramList)
  {
    this.activity = paramPadSubMainAct_new;
    this.index = paramInt;
    this.items = paramList;
  }

  @Override
  public final void run()
  {
    // The child view at index pairs with the item at the same index in items.
    ImageView localImageView = (ImageView)this.activity.loadingLayout.getChildAt(this.index);
    String str = ((ImageItem3)this.items.get(this.index)).getImageUrl();
    // The image width comes from getOffset applied to the item's own index.
    int i = PadSubMainAct_new.getOffset(((ImageItem3)this.items.get(this.index)).getIndex());
    // A bitmap returned at once is laid out with 10 px margins. One delivered to the callback
    // later gets 15 px margins.
    Bitmap localBitmap = this.activity.fileStore.loadBitmapAsync(str, new PadSubImageCallback(this, localImageView, i));
    if ((localBitmap != null) && (!localBitmap.isRecycled()))
      this.activity.handler.post(new PadSubItemCompactLayoutTask(this, i, localImageView, localBitmap));
    // The click listener is set whether or not a bitmap was ready.
    localImageView.setOnClickListener(new ItemOpenListener(this, this.items, this.index));
  }
}
