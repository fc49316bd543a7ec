package cn.com.mm.ui.pad.print;

import android.os.Handler;
import android.os.Message;

final class PrintEntryHandler extends Handler {

	PrintEntryHandler(final PadPrintEntryAct master) {
		this.master = master;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// Codes from EntryDataLoader: 4 shows pages, 3 shows "position" in the page indicator, 2 builds
		// the thumbnail strip and shows the bars;
		// any other code is ignored.
		switch (msg.what) {
		case 4:
			if (PadPrintEntryAct.pages != null
					&& !PadPrintEntryAct.pages.isEmpty()) {
				// init is false when the bundle lacks it.
				final boolean init = msg.getData().getBoolean("init", false);
				PadPrintEntryAct.showPages(master, init,
						PadPrintEntryAct.pages, msg.getData().getInt(
								"position"));
			}
			break;
		case 3:
			PadPrintEntryAct.updatePageIndicator(msg.getData()
					.getInt("position"));
			break;
		case 2:
			PadPrintEntryAct.addThumbnails(master);
			break;
		default:
			break;
		}
	}

	private final PadPrintEntryAct master;
}
