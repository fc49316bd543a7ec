/*
 * Header refresh button: shows the loading view and starts a network-only reload of the section.
 */
package cn.com.mm.ui.phone.home;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener
{
    RefreshClickListener(HomeSectionView sectionView)
    {
        this.section = sectionView;
    }

    @Override
    public final void onClick(View view)
    {
        // Posted before the thread starts, so the loading task is queued ahead of the result task
        // that the thread later posts to the same handler.
        this.section.handler.post(new ShowLoadingTask(this.section));
        new SectionFallbackLoadThread(this.section).start();
    }

    final HomeSectionView section;
}
