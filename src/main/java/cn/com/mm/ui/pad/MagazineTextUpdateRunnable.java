/*
 * Sets the activity's title and subtitle views on the UI thread from the first two split parts, so
 * titles needs at least two entries.
 */
package cn.com.mm.ui.pad;

// 更新标题
final class MagazineTextUpdateRunnable implements Runnable {
	final MagazineSpinnerSelectListener owner;
	private final String titles[];

	MagazineTextUpdateRunnable(MagazineSpinnerSelectListener owner, String titles[]) {
		this.owner = owner;
		this.titles = titles;
	}

	@Override
	public final void run() {
		owner.activity.titleView.setText(titles[0]);
		owner.activity.subtitleView.setText(titles[1]);
	}
}
