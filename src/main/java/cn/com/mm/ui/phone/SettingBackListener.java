/*
 * Closes the settings screen with the down_enter and down_exit animations in place of the default
 * transition.
 */
package cn.com.mm.ui.phone;

import cn.com.mm.R;

import android.view.View;
import android.view.View.OnClickListener;

final class SettingBackListener implements OnClickListener {
	final SettingActivity activity;

	SettingBackListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.down_enter,
				R.anim.down_exit);
	}
}
