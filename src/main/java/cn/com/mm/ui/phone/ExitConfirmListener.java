/*
 * Confirm handler for the exit dialog: it finishes MainActivity_new, first calling
 * settings.createShortcut and refresh when the shortcut prompt was shown and ticked.
 */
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

	public final void onClick(DialogInterface dialog, int which) {
		// Both flags must hold, and the preference is committed before the shortcut is created; an
		// unticked box goes straight to finish.
		if (activity.shortcutPrompted && activity.shortcutChecked) {
			activity.shortcutPrefs.edit().putBoolean("shortcut_flag", true)
					.commit();
			activity.settings.createShortcut();
			activity.settings.refresh();
		}
		activity.finish();
	}

	final MainActivity_new activity;
}
