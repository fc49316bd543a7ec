/*
 * Shows the activity's loader; AboutWebListener posts it to the activity handler.
 */
package cn.com.mm.ui.pad;

final class AboutReloadRunnable implements Runnable {
	final AboutWebListener owner;

	AboutReloadRunnable(AboutWebListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.owner.activity.loader.show();

	}

}
