package cn.com.mm.ui.pad.adapter;

import android.widget.RelativeLayout;

final class GalleryCallbackHideTask implements Runnable {
	GalleryCallbackHideTask(GalleryImageCallback galleryimagecallback, RelativeLayout r) {
		this.owner = galleryimagecallback;
		this.layout = r;
	}

	private final RelativeLayout layout;
	final GalleryImageCallback owner;

	@Override
	public final void run() {
		// 8 is View.GONE, so the progress layout stops taking space.
		layout.setVisibility(8);
	}
}
