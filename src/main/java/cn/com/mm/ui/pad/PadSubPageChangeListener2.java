package cn.com.mm.ui.pad;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.mm.MyApp;

final class PadSubPageChangeListener2
  implements ViewPager.OnPageChangeListener
{
  final PadSubMainAct_new activity;

  PadSubPageChangeListener2(PadSubMainAct_new paramPadSubMainAct_new)
  {
    this.activity = paramPadSubMainAct_new;
  }

  @Override
  public final void onPageScrollStateChanged(int paramInt)
  {
  }

  @Override
  public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  @Override
  public final void onPageSelected(int paramInt)
  {
    // The page is stored globally and set as the result code before the range check, so
    // out-of-range values are kept too.
    MyApp.sequence = paramInt;
    this.activity.setResult(paramInt);
    if ((this.activity.magazines != null) && (!this.activity.magazines.isEmpty()) && (paramInt >= 0) && (paramInt < this.activity.magazines.size()))
    {
      this.activity.showTitles(paramInt);
      this.activity.loadPages(paramInt);
      // The first page hides and disables the previous button.
      if (paramInt == 0)
      {
        if (this.activity.prevButton != null)
        {
          this.activity.prevButton.setVisibility(View.INVISIBLE);
          this.activity.prevButton.setEnabled(false);
        }
      }
      else if ((this.activity.prevButton != null) && (this.activity.magazines.size() != 1))
      {
        // Buttons are shown again only when there is more than one magazine.
        this.activity.prevButton.setVisibility(View.VISIBLE);
        this.activity.prevButton.setEnabled(true);
      }
      // The last page mirrors this for the next button. With one magazine, both buttons stay
      // hidden.
      if (paramInt == -1 + this.activity.magazines.size())
      {
        if (this.activity.nextButton != null)
        {
          this.activity.nextButton.setVisibility(View.INVISIBLE);
          this.activity.nextButton.setEnabled(false);
        }
      }
      else if ((this.activity.nextButton != null) && (this.activity.magazines.size() != 1))
      {
        this.activity.nextButton.setVisibility(View.VISIBLE);
        this.activity.nextButton.setEnabled(true);
      }
    }
  }
}
