/*
 * On confirmation, shows a spinner dialog, splits the update URL's file name into activity fields,
 * then calls PadMainAct.openUrl with that URL. A missing "update_url" just dismisses the spinner.
 */
package cn.com.mm.ui.pad;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.com.mm.R;

import java.util.Map;

final class UpdateDownloadClickListener implements DialogInterface.OnClickListener {
	final UpdateDialogRunnable owner;
	private final Map info;

	UpdateDownloadClickListener(UpdateDialogRunnable owner, Map info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.activity.progressDialog = new ProgressDialog(owner.owner.activity);
		owner.owner.activity.progressDialog.setTitle(owner.owner.activity.getString(R.string.downloading));
		owner.owner.activity.progressDialog.setMessage(owner.owner.activity.getString(R.string.need_wait));
		owner.owner.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		owner.owner.activity.progressDialog.show();
		owner.owner.activity.apkName = (String) info.get("update_url");
		if (owner.owner.activity.apkName == null) {
			owner.owner.activity.progressDialog.dismiss();
			return;
		}
		// Worked example: for "a/b/app_v2.apk", nameStart is 4 and nameEnd is 10, so tempPrefix is
		// "app_v2" and apkExtension is "apk".
		int nameStart = owner.owner.activity.apkName.lastIndexOf("/") + 1;
		int nameEnd = owner.owner.activity.apkName.lastIndexOf(".");
		// When the last dot is absent or comes before the last slash, the name runs to the end:
		// "a.b/app" gives prefix "app", and Math.min caps the start at the length, giving an empty
		// extension.
		if (nameEnd < nameStart) {
			nameEnd = owner.owner.activity.apkName.length();
		}
		owner.owner.activity.apkExtension = owner.owner.activity.apkName.substring(Math.min(nameEnd + 1, owner.owner.activity.apkName.length()), owner.owner.activity.apkName.length()).toLowerCase();
		owner.owner.activity.tempPrefix = owner.owner.activity.apkName.substring(nameStart, nameEnd);
		PadMainAct.openUrl(owner.owner.activity, owner.owner.activity.apkName);
	}
}
