/*
 * Close button handler that finishes the picture activity and then sets the push-down exit
 * animation for the transition.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.R;
import android.view.View;

final class PadPicCloseListener
  implements View.OnClickListener
{
  final PadPicAct activity;

  PadPicCloseListener(PadPicAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    this.activity.finish();
    this.activity.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
  }
}
