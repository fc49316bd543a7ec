package cn.com.mm.ui.pad.adapter;

import android.view.View;
import android.widget.RelativeLayout;

final class GalleryHideTask implements Runnable {
	GalleryHideTask(GalleryAdapter owner, RelativeLayout layout) {
		this.owner = owner;
		this.layout = layout;
	}

	private final RelativeLayout layout;
	final GalleryAdapter owner;

	@Override
	public final void run() {
		// GONE, so the progress layout is removed from layout.
		layout.setVisibility(View.GONE);
	}
}
