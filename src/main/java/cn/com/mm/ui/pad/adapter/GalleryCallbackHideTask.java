/*
 * Runnable that GalleryImageCallback posts to the adapter's handler after a late bitmap is shown,
 * hiding that item's progress layout.
 */
package cn.com.mm.ui.pad.adapter;

import android.view.View;
import android.widget.RelativeLayout;

final class GalleryCallbackHideTask implements Runnable {
	GalleryCallbackHideTask(GalleryImageCallback owner, RelativeLayout layout) {
		this.owner = owner;
		this.layout = layout;
	}

	private final RelativeLayout layout;
	final GalleryImageCallback owner;

	@Override
	public final void run() {
		// GONE, so the progress layout stops taking space.
		layout.setVisibility(View.GONE);
	}
}
