/*
 * Click handler for a home section's flip control. It turns the section's flipper back one page,
 * using the push-left animations the section loaded.
 */
package cn.com.mm.ui.phone.home;

import android.view.View;

final class FlipBackClickListener implements View.OnClickListener
{
    FlipBackClickListener(HomeSectionView sectionView)
    {
        this.section = sectionView;
    }

    @Override
    public final void onClick(View view)
    {
        this.section.flipper.setInAnimation(this.section.inAnimation);
        this.section.flipper.setOutAnimation(this.section.outAnimation);
        // Selecting child 1 first gives the following showPrevious a known index to step back
        // from, whatever page is shown now.
        this.section.flipper.setDisplayedChild(1);
        this.section.flipper.showPrevious();
    }

    final HomeSectionView section;
}
