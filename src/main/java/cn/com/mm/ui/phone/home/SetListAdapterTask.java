/*
 * Posted by the cache pass to attach holder.adapter to the list. The field is read at run time, so
 * a newer adapter from the network pass may be the one applied.
 */
package cn.com.mm.ui.phone.home;

final class SetListAdapterTask implements Runnable {
    SetListAdapterTask(MagazineLoadThread magazineLoadThread) {
        this.loader = magazineLoadThread;
    }

    @Override
    public final void run() {
        this.loader.holder.listView.setAdapter(this.loader.holder.adapter);
    }

    final MagazineLoadThread loader;
}
