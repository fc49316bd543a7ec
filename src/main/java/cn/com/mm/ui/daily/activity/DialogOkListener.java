package cn.com.mm.ui.daily.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Get Flash" dialog of EntryHrefAct: opens the Flash player's page in the app market.
 */
final class DialogOkListener implements DialogInterface.OnClickListener {
	final EntryHrefAct activity;

	DialogOkListener(EntryHrefAct entryHrefAct) {
		this.activity = entryHrefAct;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.adobe.flashplayer")));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
