/*
 * Puts a title captured at construction into the page's title view. It is posted when the network
 * title differs from the cached one.
 */
package cn.com.mm.ui.phone.home;

final class SetTextTask implements Runnable {
    SetTextTask(MagazineLoadThread magazineLoadThread, String title) {
        this.loader = magazineLoadThread;
        this.title = title;
    }

    @Override
    public final void run() {
        this.loader.holder.titleView.setText(this.title);
    }

    private final String title;
    final MagazineLoadThread loader;
}
