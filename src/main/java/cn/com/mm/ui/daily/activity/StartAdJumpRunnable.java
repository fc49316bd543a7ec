package cn.com.mm.ui.daily.activity;

import android.content.Intent;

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
    // The transition is set right after startActivity and before finish, so it applies to this
    // switch.
    this.startAct.overridePendingTransition(2130968599, 2130968603);
    this.startAct.finish();
  }
}
