package cn.com.mm.ui.pad.view;

final class HideProgressRunnable implements Runnable {
    final ImageLoadCallback owner;

    HideProgressRunnable(final ImageLoadCallback callback) {
        owner = callback;
    }

    @Override
    public final void run() {
        owner.imageView.progressView.setVisibility(8);
    }
}
