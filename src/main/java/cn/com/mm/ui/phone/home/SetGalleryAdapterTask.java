/*
 * Attaches holder.adapter to the page list on the handler's thread after the network pass. The
 * field is read when the task runs, not when it was posted.
 */
package cn.com.mm.ui.phone.home;

final class SetGalleryAdapterTask implements Runnable {
    SetGalleryAdapterTask(MagazineLoadThread magazineLoadThread) {
        this.loader = magazineLoadThread;
    }

    @Override
    public final void run() {
        this.loader.holder.listView.setAdapter(this.loader.holder.adapter);
    }

    final MagazineLoadThread loader;
}
