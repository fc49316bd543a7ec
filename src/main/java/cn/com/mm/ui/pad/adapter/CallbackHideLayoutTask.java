package cn.com.mm.ui.pad.adapter;

import android.view.View;
import android.widget.RelativeLayout;

final class CallbackHideLayoutTask implements Runnable {
	CallbackHideLayoutTask(LoadedBitmapCallback loadedbitmapcallback, RelativeLayout r) {
		this.owner = loadedbitmapcallback;
		this.layout = r;
	}

	private final RelativeLayout layout;
	final LoadedBitmapCallback owner;

	@Override
	public final void run() {
		// GONE, so the progress layout stops taking space.
		layout.setVisibility(View.GONE);
	}
}
