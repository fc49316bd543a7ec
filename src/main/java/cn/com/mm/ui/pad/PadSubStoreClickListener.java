/*
 * Store button handler that starts the store screen, without waiting for a result, and slides it
 * up with the push-up animations.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.R;
import android.content.Intent;
import android.view.View;

final class PadSubStoreClickListener
  implements View.OnClickListener
{
  final PadSubMainAct_new activity;

  PadSubStoreClickListener(PadSubMainAct_new activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    Intent intent = new Intent(this.activity, PadStoreAct.class);
    this.activity.startActivity(intent);
    // The transition is set right after startActivity so that it applies to that launch.
    this.activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
  }
}
