/*
 * Fills one image slot in the loading layout. The child view at index gets the image of the item
 * at the same index, plus a click listener for that item.
 */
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

  PadSubBuildItemsTask(PadSubMainAct_new activity, int index, List items)
  {
    this.activity = activity;
    this.index = index;
    this.items = items;
  }

  @Override
  public final void run()
  {
    ImageView imageView = (ImageView)this.activity.loadingLayout.getChildAt(this.index);
    String imageUrl = ((ImageItem3)this.items.get(this.index)).getImageUrl();
    // The width is derived by getOffset from the item's own index value, not from its position in
    // the list.
    int width = PadSubMainAct_new.getOffset(((ImageItem3)this.items.get(this.index)).getIndex());
    // A bitmap returned directly is laid out by a posted compact task. The callback posts its own
    // layout task when it is called.
    Bitmap bitmap = this.activity.fileStore.loadBitmapAsync(imageUrl, new PadSubImageCallback(this, imageView, width));
    if ((bitmap != null) && (!bitmap.isRecycled()))
      this.activity.handler.post(new PadSubItemCompactLayoutTask(this, width, imageView, bitmap));
    imageView.setOnClickListener(new ItemOpenListener(this, this.items, this.index));
  }
}
