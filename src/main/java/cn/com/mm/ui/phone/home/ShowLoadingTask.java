/*
 * Switches a section to its loading state: hides the gallery, title and subtitle and shows the
 * loading view. ShowGalleryResultTask reverses this.
 */
package cn.com.mm.ui.phone.home;

import android.view.View;

final class ShowLoadingTask implements Runnable
{
    ShowLoadingTask(HomeSectionView sectionView)
    {
        this.section = sectionView;
    }

    @Override
    public final void run()
    {
        this.section.itemGallery.setVisibility(View.GONE);
        this.section.titleTextView.setVisibility(View.GONE);
        this.section.subtitleTextView.setVisibility(View.GONE);
        this.section.loadingView.setVisibility(View.VISIBLE);
    }

    final HomeSectionView section;
}
