package cn.com.mm.ui.pad.adapter;

import android.view.View;
import android.widget.RelativeLayout;

final class GalleryHideTask implements Runnable {
	GalleryHideTask(GalleryAdapter galleryadapter, RelativeLayout r) {
		this.owner = galleryadapter;
		this.layout = r;
	}

	private final RelativeLayout layout;
	final GalleryAdapter owner;

	@Override
	public final void run() {
		// GONE, so the progress layout is removed from layout.
		layout.setVisibility(View.GONE);
	}
}
