/*
 * Opens SettingActivity's option dialog for the automatic night mode setting, passing its title
 * and tip strings. showOptionDialog builds the dialog itself.
 */
package cn.com.mm.ui.phone;

import cn.com.mm.R;

import android.view.View;
import android.view.View.OnClickListener;

final class SettingOptionOneListener implements OnClickListener {
	final SettingActivity activity;

	SettingOptionOneListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		SettingActivity.showOptionDialog(activity,
				activity.getString(R.string.automatic_nightmode),
				activity.getString(R.string.nightmode_tip));
	}
}
