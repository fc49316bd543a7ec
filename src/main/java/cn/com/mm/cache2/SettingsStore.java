package cn.com.mm.cache2;

import android.content.Context;
import android.content.Intent;

import cn.com.mm.R;

/**
 * Puts the app's launcher shortcut on the home screen, or takes it off, through the launcher's
 * install and uninstall broadcasts.
 */
public final class SettingsStore {

	private final Context context;

	public SettingsStore(Context context) {
		this.context = context;
	}

	public final void createShortcut() {
		Intent intent = shortcutIntent("com.android.launcher.action.INSTALL_SHORTCUT");
		intent.putExtra("duplicate", false);
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(context, R.drawable.ic_launcher));
		context.sendBroadcast(intent);
	}

	public final void removeShortcut() {
		context.sendBroadcast(shortcutIntent("com.android.launcher.action.UNINSTALL_SHORTCUT"));
	}

	/** Replaces the shortcut, so that the launcher shows the current name and icon. */
	public final void refresh() {
		removeShortcut();
		createShortcut();
	}

	private Intent shortcutIntent(String action) {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Intent intent = new Intent(action);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		return intent;
	}
}
