/*
 * Ends a refresh: hides the loading view and makes the gallery, title and subtitle visible again
 * after ShowLoadingTask hid them. It then sets the new adapter.
 */
package cn.com.mm.ui.phone.home;

import android.view.View;

final class ShowGalleryResultTask implements Runnable {
    ShowGalleryResultTask(SectionFallbackLoadThread sectionFallbackLoadThread) {
        this.loader = sectionFallbackLoadThread;
    }

    @Override
    public final void run() {
        this.loader.section.loadingView.setVisibility(View.GONE);
        this.loader.section.itemGallery.setVisibility(View.VISIBLE);
        this.loader.section.titleTextView.setVisibility(View.VISIBLE);
        this.loader.section.subtitleTextView.setVisibility(View.VISIBLE);
        this.loader.section.itemGallery.setAdapter(this.loader.section.galleryAdapter);
    }

    final SectionFallbackLoadThread loader;
}
