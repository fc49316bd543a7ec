/*
 * Closes the info screen on a back tap, using the default transition since none is overridden.
 */
package cn.com.mm.ui.phone;

import android.view.View;
import android.view.View.OnClickListener;

final class InfoBackListener implements OnClickListener {
	final InfoActivity activity;

	InfoBackListener(InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
