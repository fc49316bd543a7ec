/*
 * Responds to the picture screen's bar toggle by sliding the top bar, bottom bar and info panel
 * out or in together. The activity's firstLoad flag, which the info toggle listener sets, decides
 * whether the info panel takes part. When the flag is false, the panel stays hidden even as the
 * bars come back.
 */
package cn.com.mm.ui.pad;

import android.view.View;

import cn.com.mm.ui.pad.view.ToggleListener;

final class PadPicBarVisibilityListener
  implements ToggleListener
{
  final PadPicAct activity;

  PadPicBarVisibilityListener(PadPicAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onToggled(boolean hidden)
  {
    if (hidden)
    {
      // The panel is animated out only if it was showing, but it is made invisible in both cases.
      if (this.activity.firstLoad)
        this.activity.infoPanel.startAnimation(this.activity.slideDownOut);
      this.activity.infoPanel.setVisibility(View.INVISIBLE);
      this.activity.topBar.startAnimation(this.activity.slideDownOut);
      this.activity.topBar.setVisibility(View.INVISIBLE);
      this.activity.bottomBar.startAnimation(this.activity.slideUpOut);
      this.activity.bottomBar.setVisibility(View.INVISIBLE);
    }
    else
    {
      if (this.activity.firstLoad)
      {
        this.activity.infoPanel.startAnimation(this.activity.slideUpIn);
        this.activity.infoPanel.setVisibility(View.VISIBLE);
      }
      else
      {
        // The user hid the panel, so it stays hidden when the bars return.
        this.activity.infoPanel.setVisibility(View.INVISIBLE);
      }
      this.activity.topBar.startAnimation(this.activity.slideUpIn);
      this.activity.topBar.setVisibility(View.VISIBLE);
      this.activity.bottomBar.startAnimation(this.activity.slideDownIn);
      this.activity.bottomBar.setVisibility(View.VISIBLE);
    }
  }
}
