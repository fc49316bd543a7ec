/*
 * Sets titleView from titles[0] and summaryView from titles[1]; an array shorter than two elements
 * throws.
 */
package cn.com.mm.ui.pad;

final class SetTitlesRunnable implements Runnable {
	final PadSubMainAct_new activity;
	private final String[]  titles;

	SetTitlesRunnable(PadSubMainAct_new activity, String[] titles) {
		super();
		this.activity = activity;
		this.titles = titles;
	}

	@Override
	public final void run() {
		activity.titleView.setText(titles[0]);
		activity.summaryView.setText(titles[1]);

	}

}
