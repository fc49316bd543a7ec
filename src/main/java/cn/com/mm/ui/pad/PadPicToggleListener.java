/*
 * Info button handler that shows or hides the picture info panel with a slide animation.
 */
package cn.com.mm.ui.pad;

import android.view.View;

final class PadPicToggleListener
  implements View.OnClickListener
{
  final PadPicAct activity;

  PadPicToggleListener(PadPicAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    // firstLoad records whether the info panel should
    // come back when the bars return.
    if (this.activity.infoPanel.getVisibility() == View.VISIBLE)
    {
      this.activity.infoPanel.startAnimation(this.activity.slideDownOut);
      this.activity.infoPanel.setVisibility(View.INVISIBLE);
      // Cleared so that the bar toggle keeps the panel hidden when the bars come back.
      this.activity.firstLoad = false;
    }
    else
    {
      // Set before the panel is shown, so the next bar toggle also hides the panel and later
      // restores it.
      this.activity.firstLoad = true;
      this.activity.infoPanel.startAnimation(this.activity.slideUpIn);
      this.activity.infoPanel.setVisibility(View.VISIBLE);
    }
  }
}
