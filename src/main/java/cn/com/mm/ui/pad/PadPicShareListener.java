/*
 * Share button handler that opens the weibo note screen, prefilled with the current picture.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.bean.PageImage;
import cn.com.mm.weibo.ui.WeiboAct_note;

final class PadPicShareListener
  implements View.OnClickListener
{
  final PadPicAct activity;

  PadPicShareListener(PadPicAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    if ((this.activity.pictures != null) && (!this.activity.pictures.isEmpty()))
    {
      // Uses the shared selectedIndex, which the page listeners keep in step with the gallery.
      PageImage picture = (PageImage)this.activity.pictures.get(PadPicAct.selectedIndex);
      String shareText = this.activity.getString(R.string.share_pic_pre, this.activity.pageTitle);
      Intent intent = new Intent(this.activity, WeiboAct_note.class);
      Bundle extras = new Bundle();
      String imageUrl = picture.imageUrl;
      // The content is the formatted share prefix with the page title, then a space, then the
      // image URL. The URL is also passed on its own under imageUrl.
      extras.putString("content", shareText + " " + imageUrl);
      extras.putString("imageUrl", imageUrl);
      intent.putExtras(extras);
      this.activity.startActivity(intent);
    }
  }
}
