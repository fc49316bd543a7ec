/*
 * Opens the entry screen for a clicked stored item and passes along every item in the same date
 * group, so the entry screen can page through them. The group is looked up in groupedFavorites by
 * the date formatted from the item's audioUrl. The clicked item's index within that group is sent
 * as position.
 */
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

  PadStoreItemClickListener(PadStoreAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // A click past the adapter's end, or on a null item, is ignored.
    if ((parent == null) || (position >= parent.getCount()))
      return;
    Curtain curtain = (Curtain)parent.getItemAtPosition(position);
    if (curtain == null)
      return;
    String serial = curtain.adUrl;
    String categoryId = curtain.publishDate;
    String dateKey = JsonParser.formatDate(curtain.audioUrl);
    List group = (List)this.activity.groupedFavorites.get(dateKey);
    // Position of the clicked item within its group, 0 if not found
    int i = 0;
    while (true)
    {
      // If no element equals the clicked item, the loop ends with index 0; a match at the third
      // element gives 2.
      if (i >= group.size())
      {
        i = 0;
        break;
      }
      if (((Curtain)group.get(i)).equals(curtain))
        break;
      i++;
    }
    Intent intent = new Intent(this.activity, PadEntryAct.class);
    Bundle extras = new Bundle();
    // The group is passed as a parcelable list, using the entry activity's class name as the key.
    extras.putParcelableArrayList(PadEntryAct.class.getName(), (ArrayList)group);
    extras.putString("serial", serial);
    extras.putString("category_id", categoryId);
    extras.putBoolean("key_is_tab_into", true);
    // Both flags are set: entered from a tab and entered from the store.
    extras.putBoolean("key_is_store_into", true);
    extras.putInt("position", i);
    intent.putExtras(extras);
    this.activity.startActivityForResult(intent, 1);
    this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }
}
