/*
 * Closes the magazine screen when its back control is tapped, using the default transition.
 */
package cn.com.mm.ui.phone;

import android.view.View;
import android.view.View.OnClickListener;

final class MagazineBackListener implements OnClickListener {
	final MagazineActivity activity;

	MagazineBackListener(MagazineActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
