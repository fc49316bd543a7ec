package cn.com.mm.ui.phone.home;

import android.view.View;

/**
 * The album page's back button: returns to the flipper's first page.
 */
final class ListBackListener implements View.OnClickListener {
	final ListPageView owner;

	ListBackListener(ListPageView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.flipper.setDisplayedChild(1);
		owner.flipper.showPrevious();
	}
}
