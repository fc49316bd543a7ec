/*
 * Puts a category item's name into the main activity's title view. MainItemSelectedListener posts
 * it through the activity handler.
 */
package cn.com.mm.ui.pad.print;

final class TitleSetRunnable implements Runnable {

	TitleSetRunnable(final MainItemSelectedListener master, final String title) {
		this.master = master;
		this.title = title;
	}

	@Override
	public final void run() {
		master.master.titleView.setText(title);
	}

	private final MainItemSelectedListener master;
	private final String title;
}
