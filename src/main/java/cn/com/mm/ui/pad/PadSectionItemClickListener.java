/*
 * Handles clicks on the section list according to the clicked banner's type, compared without
 * regard to case. A category banner opens the tab screen. An article or AD banner first queues a
 * report on the executor if it has a URL, then opens the entry screen. Both screens start for a
 * result with request code 1 and receive the activity's period as serial and the banner's category
 * id.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.bean.Banner;

final class PadSectionItemClickListener
  implements AdapterView.OnItemClickListener
{
  final PadSectionAct activity;

  PadSectionItemClickListener(PadSectionAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    if ((this.activity.sections != null) && (!this.activity.sections.isEmpty()))
    {
      Banner section = (Banner)this.activity.sections.get(position);
      String type = section.getType();
      // A banner with no type, or with any other type, does nothing.
      if (type != null)
      {
        if (type.equalsIgnoreCase("category"))
        {
          Intent tabIntent = new Intent(this.activity, PadTabAct.class);
          Bundle tabExtras = new Bundle();
          tabExtras.putString("serial", this.activity.period);
          tabExtras.putString("category_id", section.getCategoryId());
          tabIntent.putExtras(tabExtras);
          this.activity.startActivityForResult(tabIntent, 1);
          this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        else if ((type.equalsIgnoreCase("article")) || (type.equalsIgnoreCase("AD")))
        {
          if (section.getUrl() != null)
            this.activity.executor.execute(new PadSectionPrefetchTask(this, section));
          Intent entryIntent = new Intent(this.activity, PadEntryAct.class);
          Bundle entryExtras = new Bundle();
          entryExtras.putString("serial", this.activity.period);
          entryExtras.putString("category_id", section.getCategoryId());
          entryExtras.putBoolean("key_is_tab_into", false);
          // Unlike the tab intent, this one carries the banner's entry URL and the flag that says
          // it was not entered from a tab.
          entryExtras.putString("key_entry_url", section.getEntryUrl());
          entryIntent.putExtras(entryExtras);
          this.activity.startActivityForResult(entryIntent, 1);
          this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
      }
    }
  }
}
