/*
 * Empties the activity's cover row on the handler's thread before rebuilt cover items are added.
 */
package cn.com.mm.ui.phone;

final class ClearViewsRunnable implements Runnable {
	final MagazineLoader loader;

	ClearViewsRunnable(final MagazineLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		loader.activity.coverRow.removeAllViews();
	}
}
