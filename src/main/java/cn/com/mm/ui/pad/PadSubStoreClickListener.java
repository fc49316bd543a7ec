package cn.com.mm.ui.pad;

import cn.com.mm.R;
import android.content.Intent;
import android.view.View;

final class PadSubStoreClickListener
  implements View.OnClickListener
{
  final PadSubMainAct_new activity;

  PadSubStoreClickListener(PadSubMainAct_new paramPadSubMainAct_new)
  {
    this.activity = paramPadSubMainAct_new;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, PadStoreAct.class);
    this.activity.startActivity(localIntent);
    // Must follow startActivity to replace the default transition when the store screen opens.
    this.activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
  }
}
