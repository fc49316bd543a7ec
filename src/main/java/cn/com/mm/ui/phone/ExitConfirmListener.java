package cn.com.mm.ui.phone;

import android.content.DialogInterface;

/**
 * 退出应用确认监听器
 * 
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {
	ExitConfirmListener(MainActivity_new activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface arg0, int arg1) {
		if (activity.shortcutAsked && activity.shortcutChecked) {
			activity.preferences.edit().putBoolean("shortcut_flag", true)
					.commit();
			activity.shortcutHelper.createShortcut();
			activity.shortcutHelper.refresh();
		}
		activity.finish();
	}

	final MainActivity_new activity;
}
