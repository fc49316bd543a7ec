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

  PadSectionItemClickListener(PadSectionAct paramPadSectionAct)
  {
    this.activity = paramPadSectionAct;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Clicks are ignored while sections are null or empty. The click position indexes sections
    // directly.
    if ((this.activity.sections != null) && (!this.activity.sections.isEmpty()))
    {
      Banner localBanner = (Banner)this.activity.sections.get(paramInt);
      String str = localBanner.getType();
      // The type is matched case-insensitively. A null or unknown type does nothing.
      if (str != null)
      {
        if (str.equalsIgnoreCase("category"))
        {
          // A category opens a tab screen for that category within the current period.
          Intent localIntent2 = new Intent(this.activity, PadTabAct.class);
          Bundle localBundle2 = new Bundle();
          localBundle2.putString("serial", this.activity.period);
          localBundle2.putString("category_id", localBanner.getCategoryId());
          localIntent2.putExtras(localBundle2);
          // Request code 1 is used by every screen started from here.
          this.activity.startActivityForResult(localIntent2, 1);
          this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        else if ((str.equalsIgnoreCase("article")) || (str.equalsIgnoreCase("AD")))
        {
          // The ad action is reported on the executor only when the banner has a URL. The entry
          // screen opens either way.
          if (localBanner.getUrl() != null)
            this.activity.executor.execute(new PadSectionPrefetchTask(this, localBanner));
          Intent localIntent1 = new Intent(this.activity, PadEntryAct.class);
          Bundle localBundle1 = new Bundle();
          localBundle1.putString("serial", this.activity.period);
          localBundle1.putString("category_id", localBanner.getCategoryId());
          localBundle1.putBoolean("key_is_tab_into", false);
          localBundle1.putString("key_entry_url", localBanner.getEntryUrl());
          localIntent1.putExtras(localBundle1);
          this.activity.startActivityForResult(localIntent1, 1);
          this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
      }
    }
  }
}
