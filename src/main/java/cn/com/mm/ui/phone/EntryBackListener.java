/*
 * Closes the entry screen on a back tap, playing the back_enter and back_exit animations in place
 * of the default transition.
 */
package cn.com.mm.ui.phone;

import cn.com.mm.R;

import android.view.View;
import android.view.View.OnClickListener;

final class EntryBackListener implements OnClickListener {
  final EntryActivity activity;

  EntryBackListener(EntryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
    // Called straight after finish so the animations apply to this close.
    activity.overridePendingTransition(R.anim.back_enter,
				R.anim.back_exit);
  }
}
