/*
 * Action listener that starts a new HeadlineLoadTask each time onComplete fires; a new instance is
 * needed because an AsyncTask runs only once.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.ui.pad.view.ActionListener;

final class ReloadListener implements ActionListener {
	final HomePageAct activity;
	
	ReloadListener(HomePageAct act) {
		this.activity = act;
	}
	
	@Override
	public final void onComplete() {
        new HeadlineLoadTask(activity, (byte) 0).execute();
    }
}
