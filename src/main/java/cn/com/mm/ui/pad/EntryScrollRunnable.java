/*
 * Scrolls the strip to position times 200 pixels without hiding it; for example, position 4 goes
 * to x 800.
 */
package cn.com.mm.ui.pad;

final class EntryScrollRunnable implements Runnable {

	final EntryPageListener owner;
	private final int       position;

	EntryScrollRunnable(EntryPageListener owner, int position) {
		super();
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void run() {
		owner.activity.scrollView.scrollTo(position * 200, 0);

	}

}
