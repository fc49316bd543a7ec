/*
 * Hides one image's loader layout with GONE once EntryImageCallback has shown the bitmap. Runs
 * through the activity handler.
 */
package cn.com.mm.ui.pad.print;

import android.view.View;
import android.widget.RelativeLayout;

final class ImageHideRunnable implements Runnable {

	ImageHideRunnable(final EntryImageCallback master,
			final RelativeLayout loader) {
		this.loader = loader;
		this.master = master;
	}

	@Override
	public final void run() {
		loader.setVisibility(View.GONE);
	}

	private final EntryImageCallback master;
	private final RelativeLayout loader;
}
