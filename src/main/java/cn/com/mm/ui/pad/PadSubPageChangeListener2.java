/*
 * Updates the sub main screen when the pager selects a page. It stores the position in
 * MyApp.sequence and as the activity result. Then, for a position inside the magazine list, it
 * shows that magazine's titles, loads its pages and sets the previous and next buttons.
 */
package cn.com.mm.ui.pad;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.mm.MyApp;

final class PadSubPageChangeListener2
  implements ViewPager.OnPageChangeListener
{
  final PadSubMainAct_new activity;

  PadSubPageChangeListener2(PadSubMainAct_new activity)
  {
    this.activity = activity;
  }

  /**
   * Scroll state and scroll progress are ignored.
   */
  @Override
  public final void onPageScrollStateChanged(int state)
  {
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public final void onPageSelected(int position)
  {
    MyApp.sequence = position;
    this.activity.setResult(position);
    // The sequence and result are set even when the list is empty or the position is out of range.
    if ((this.activity.magazines != null) && (!this.activity.magazines.isEmpty()) && (position >= 0) && (position < this.activity.magazines.size()))
    {
      this.activity.showTitles(position);
      this.activity.loadPages(position);
      // The first page hides and disables the previous button.
      if (position == 0)
      {
        if (this.activity.prevButton != null)
        {
          this.activity.prevButton.setVisibility(View.INVISIBLE);
          this.activity.prevButton.setEnabled(false);
        }
      }
      else if ((this.activity.prevButton != null) && (this.activity.magazines.size() != 1))
      {
        this.activity.prevButton.setVisibility(View.VISIBLE);
        this.activity.prevButton.setEnabled(true);
      }
      // With 5 magazines, position 4 hides and disables the next button, while positions 0 to 3
      // show it.
      if (position == -1 + this.activity.magazines.size())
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
