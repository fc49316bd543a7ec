package cn.com.mm.ui.pad;

import cn.com.mm.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.bean.Curtain;

final class PadSectionCurtainClickListener
  implements AdapterView.OnItemClickListener
{
  final PadSectionAct activity;

  PadSectionCurtainClickListener(PadSectionAct paramPadSectionAct)
  {
    this.activity = paramPadSectionAct;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent(this.activity, PadEntryAct.class);
    Bundle localBundle = new Bundle();
    Curtain localCurtain = (Curtain)this.activity.items.get(paramInt);
    String str1 = localCurtain.adUrl;
    String str2 = localCurtain.publishDate;
    String str3 = localCurtain.thumbnail;
    // PadEntryAct reads its extras by key, so adUrl goes as serial, publishDate as category_id and
    // thumbnail as the entry URL.
    localBundle.putString("serial", str1);
    localBundle.putString("category_id", str2);
    // false marks the entry as not opened from a tab.
    localBundle.putBoolean("key_is_tab_into", false);
    localBundle.putString("key_entry_url", str3);
    localIntent.putExtras(localBundle);
    this.activity.startActivityForResult(localIntent, 1);
    this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }
}
