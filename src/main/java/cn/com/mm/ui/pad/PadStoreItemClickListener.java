package cn.com.mm.ui.pad;

import cn.com.mm.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.bean.Curtain;
import cn.com.mm.ui.pad.parser.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class PadStoreItemClickListener
  implements AdapterView.OnItemClickListener
{
  final PadStoreAct activity;

  PadStoreItemClickListener(PadStoreAct paramPadStoreAct)
  {
    this.activity = paramPadStoreAct;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // A null adapter, or a position at or past its count, is ignored.
    if ((paramAdapterView == null) || (paramInt >= paramAdapterView.getCount()))
      return;
    Curtain localCurtain = (Curtain)paramAdapterView.getItemAtPosition(paramInt);
    if (localCurtain == null)
      return;
    String str1 = localCurtain.adUrl;
    String str2 = localCurtain.publishDate;
    // Favorites are grouped under JsonParser.formatDate of audioUrl, and the clicked item's group
    // is looked up with that key.
    String str3 = JsonParser.formatDate(localCurtain.audioUrl);
    List localList = (List)this.activity.groupedFavorites.get(str3);
    // Position of the clicked item within its group, 0 if not found
    int i = 0;
    while (true)
    {
      if (i >= localList.size())
      {
        i = 0;
        break;
      }
      // Matching uses Curtain.equals, so the found position depends on how that class defines
      // equality.
      if (((Curtain)localList.get(i)).equals(localCurtain))
        break;
      i++;
    }
    Intent localIntent = new Intent(this.activity, PadEntryAct.class);
    Bundle localBundle = new Bundle();
    // The whole group goes to PadEntryAct under its class name key, together with the item's
    // position i.
    localBundle.putParcelableArrayList(PadEntryAct.class.getName(), (ArrayList)localList);
    localBundle.putString("serial", str1);
    localBundle.putString("category_id", str2);
    localBundle.putBoolean("key_is_tab_into", true);
    localBundle.putBoolean("key_is_store_into", true);
    localBundle.putInt("position", i);
    localIntent.putExtras(localBundle);
    this.activity.startActivityForResult(localIntent, 1);
    this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }
}
