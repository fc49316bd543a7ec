/*
 * When the pull-to-refresh list reports a refresh, it runs a new RefreshTask, which ends the
 * refreshing state.
 */
package cn.com.mm.ui.phone.home;

import cn.com.mm.ui.pad.view.ActionListener;

final class RefreshActionListener implements ActionListener {
	final SearchPageView owner;

	RefreshActionListener(SearchPageView owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onComplete () {
		(new RefreshTask(owner)).execute();
	}
}
