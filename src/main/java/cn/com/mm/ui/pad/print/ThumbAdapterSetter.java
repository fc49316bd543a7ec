/*
 * Attaches the adapter built by bindThumbs to the grid. bindThumbs posts it through the activity
 * handler.
 */
package cn.com.mm.ui.pad.print;

final class ThumbAdapterSetter implements Runnable {

	ThumbAdapterSetter(final PadPrintThumbAct master) {
		this.master = master;
	}

	@Override
	public final void run() {
		master.gridView.setAdapter(master.adapter);
	}

	private final PadPrintThumbAct master;
}
