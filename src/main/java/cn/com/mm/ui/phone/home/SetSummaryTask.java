/*
 * Shows the cache pass's lead title in the page's title view. The title is read from emptyText
 * when the task runs.
 */
package cn.com.mm.ui.phone.home;

final class SetSummaryTask implements Runnable {
    SetSummaryTask(MagazineLoadThread magazineLoadThread) {
        this.loader = magazineLoadThread;
    }

    @Override
    public final void run() {
        this.loader.holder.titleView.setText(this.loader.holder.emptyText);
    }

    final MagazineLoadThread loader;
}
