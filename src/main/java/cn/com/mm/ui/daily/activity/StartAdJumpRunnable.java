/*
 * Leaves the ad splash: starts MainActivity_daily, applies the zoom animations, and finishes the
 * ad activity so Back does not return to it.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;

import cn.com.mm.R;

final class StartAdJumpRunnable
  implements Runnable
{
  final StartAdAct startAct;

  StartAdJumpRunnable(StartAdAct startAd)
  {
    this.startAct = startAd;
  }

  public final void run()
  {
    Intent mainIntent = new Intent(this.startAct, MainActivity_daily.class);
    this.startAct.startActivity(mainIntent);
    // The transition is set right after startActivity so that it applies to this switch.
    this.startAct.overridePendingTransition(R.anim.zooin, R.anim.zoomout);
    this.startAct.finish();
  }
}
