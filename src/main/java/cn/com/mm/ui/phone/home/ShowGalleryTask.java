/*
 * Posted after a cache-hit load: hides the loading view and attaches the gallery adapter built
 * from the cached JSON.
 */
package cn.com.mm.ui.phone.home;

import android.view.View;

final class ShowGalleryTask implements Runnable
{
    ShowGalleryTask(SectionLoadThread sectionLoadThread)
    {
        this.loader = sectionLoadThread;
    }

    @Override
    public final void run()
    {
        this.loader.section.loadingView.setVisibility(View.GONE);
        this.loader.section.itemGallery.setAdapter(this.loader.section.galleryAdapter);
    }

    final SectionLoadThread loader;
}
