package cn.com.mm.ui.pad;

import cn.com.mm.ui.pad.view.ToggleListener;

/**
 * Hides all three panels when toggled true and restores the bars when false.
 */
final class PadPicBarVisibilityListener
  implements ToggleListener
{
  final PadPicAct activity;

  PadPicBarVisibilityListener(PadPicAct paramPadPicAct)
  {
    this.activity = paramPadPicAct;
  }

  @Override
  public final void onToggled(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      // Animate the info panel out only if the user left it open. Otherwise just keep it hidden.
      if (this.activity.firstLoad)
        this.activity.infoPanel.startAnimation(this.activity.slideDownOut);
      this.activity.infoPanel.setVisibility(4);
      this.activity.topBar.startAnimation(this.activity.slideDownOut);
      this.activity.topBar.setVisibility(4);
      this.activity.bottomBar.startAnimation(this.activity.slideUpOut);
      this.activity.bottomBar.setVisibility(4);
    }
    else
    {
      // The info panel returns only if it was last left open through the toggle button. firstLoad
      // is not changed here.
      if (this.activity.firstLoad)
      {
        this.activity.infoPanel.startAnimation(this.activity.slideUpIn);
        this.activity.infoPanel.setVisibility(0);
      }
      else
      {
        this.activity.infoPanel.setVisibility(4);
      }
      this.activity.topBar.startAnimation(this.activity.slideUpIn);
      this.activity.topBar.setVisibility(0);
      this.activity.bottomBar.startAnimation(this.activity.slideDownIn);
      this.activity.bottomBar.setVisibility(0);
    }
  }
}
