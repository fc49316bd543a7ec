/*
 * UI-thread step after pictures load: it attaches the adapter to the list and hides rootLayout
 * with GONE.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

final class PicLoadDoneRunnable implements Runnable {

	final PicMainAct activity;

	PicLoadDoneRunnable(PicMainAct picMainAct) {
		activity = picMainAct;
	}

	@Override
	public final void run() {
		activity.listView.setAdapter(activity.adapter);
		activity.rootLayout.setVisibility(View.GONE);
	}

}
