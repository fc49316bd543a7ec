package cn.com.mm.ui.pad.adapter;

import android.view.View;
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
		// GONE, so the progress layout stops taking space.
		layout.setVisibility(View.GONE);
	}
}
