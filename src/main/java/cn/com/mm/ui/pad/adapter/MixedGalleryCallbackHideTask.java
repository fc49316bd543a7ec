/*
 * Runnable that MixedGalleryImageCallback posts to the adapter's handler once a late bitmap is
 * shown, hiding that item's progress layout.
 */
package cn.com.mm.ui.pad.adapter;

import android.view.View;
import android.widget.RelativeLayout;

final class MixedGalleryCallbackHideTask implements Runnable {
	MixedGalleryCallbackHideTask(MixedGalleryImageCallback owner, RelativeLayout layout) {
		this.owner = owner;
		this.layout = layout;
	}

	private final RelativeLayout layout;
	final MixedGalleryImageCallback owner;

	@Override
	public final void run() {
		// GONE, so the progress layout stops taking any space.
		layout.setVisibility(View.GONE);
	}
}
