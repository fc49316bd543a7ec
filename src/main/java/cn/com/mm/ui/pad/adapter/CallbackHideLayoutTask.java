package cn.com.mm.ui.pad.adapter;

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
		// 8 is View.GONE, so the progress layout stops taking space.
		layout.setVisibility(8);
	}
}
