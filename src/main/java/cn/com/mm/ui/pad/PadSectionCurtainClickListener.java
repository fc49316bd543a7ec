/*
 * Opens the entry screen for a clicked row of the section's item list and waits for a result with
 * request code 1.
 */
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

  PadSectionCurtainClickListener(PadSectionAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent = new Intent(this.activity, PadEntryAct.class);
    Bundle extras = new Bundle();
    // The position is used directly as an index into items, so items must hold the clicked row.
    Curtain curtain = (Curtain)this.activity.items.get(position);
    // The extras come from curtain fields whose names differ from their keys: adUrl goes as
    // serial, publishDate as category_id and thumbnail as the entry URL.
    String serial = curtain.adUrl;
    String categoryId = curtain.publishDate;
    String entryUrl = curtain.thumbnail;
    extras.putString("serial", serial);
    extras.putString("category_id", categoryId);
    // Marked as not entered from a tab.
    extras.putBoolean("key_is_tab_into", false);
    extras.putString("key_entry_url", entryUrl);
    intent.putExtras(extras);
    this.activity.startActivityForResult(intent, 1);
    this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }
}
