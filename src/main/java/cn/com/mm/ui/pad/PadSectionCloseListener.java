/*
 * Close button handler for the section screen: it sets the push-down animation and then finishes
 * the activity, the reverse of the order the other close listeners use.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.R;
import android.view.View;

final class PadSectionCloseListener
  implements View.OnClickListener
{
  final PadSectionAct activity;

  PadSectionCloseListener(PadSectionAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    this.activity.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
    this.activity.finish();
  }
}
