/*
 * Posted to the handler so that a cover item inflated on the loader thread is attached to the
 * cover row, and its label set from a string resource id, on the handler's thread.
 */
package cn.com.mm.ui.phone;

import android.view.View;
import android.widget.TextView;

final class ItemViewAdder implements Runnable {
	final MagazineLoader loader;
	private final View itemView;
	private final TextView nameView;
	private final int res;

	ItemViewAdder(final MagazineLoader loader, final View itemView,
			final TextView nameView, final int res) {
		this.loader = loader;
		this.itemView = itemView;
		this.nameView = nameView;
		this.res = res;
	}

	@Override
	public final void run() {
		loader.activity.coverRow.addView(itemView);
		nameView.setText(res);
	}
}
