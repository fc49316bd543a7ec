/*
 * Runs on the UI thread after the cached magazine data is parsed. It attaches the prepared adapter
 * to the gallery, hides the progress bar, shows settings and enables the gallery.
 */
package cn.com.mm.ui.pad;

import android.view.View;

// 杂志列表完成
final class MagazineListReadyRunnable implements Runnable {
	final MagazineLoadThread owner;

	MagazineListReadyRunnable(MagazineLoadThread owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.gallery.setAdapter(owner.activity.adapter);
		owner.activity.progressBar.setVisibility(View.GONE);
		owner.activity.settingsButton.setVisibility(View.VISIBLE);
		owner.activity.gallery.setEnabled(true);
	}
}
