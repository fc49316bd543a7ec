/*
 * Close button handler that finishes the store activity and then applies the push-down animation
 * to the transition.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.R;
import android.view.View;

final class PadStoreCloseListener implements View.OnClickListener {
  final PadStoreAct activity;

  PadStoreCloseListener(PadStoreAct activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    this.activity.finish();
    this.activity.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
  }
}
