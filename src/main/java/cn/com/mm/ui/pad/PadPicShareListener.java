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

  PadPicShareListener(PadPicAct paramPadPicAct)
  {
    this.activity = paramPadPicAct;
  }

  @Override
  public final void onClick(View paramView)
  {
    if ((this.activity.pictures != null) && (!this.activity.pictures.isEmpty()))
    {
      // Shares the picture at the shared static index, which must already lie within the list.
      PageImage localPageImage = (PageImage)this.activity.pictures.get(PadPicAct.selectedIndex);
      // Resource string formatted with the page title as its argument.
      String str1 = this.activity.getString(R.string.share_pic_pre, new Object[] { this.activity.pageTitle });
      Intent localIntent = new Intent(this.activity, WeiboAct_note.class);
      Bundle localBundle = new Bundle();
      String str2 = localPageImage.imageUrl;
      // The note text is the formatted title, a space, then the image URL. The URL is also passed
      // alone under imageUrl.
      localBundle.putString("content", str1 + " " + str2);
      localBundle.putString("imageUrl", str2);
      localIntent.putExtras(localBundle);
      this.activity.startActivity(localIntent);
    }
  }
}
