/*
 * Starts the system's wireless settings screen through the owner's context field, whichever dialog
 * button this listener is attached to, because onClick ignores which.
 */
package cn.com.mm.cache2;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system's network settings.
 */
public final class OpenNetworkSettingsListener implements DialogInterface.OnClickListener {

	final ShareHelper owner;

	public OpenNetworkSettingsListener(ShareHelper owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
