/*
 * Positive button of the dialog built by UpdateDialogTask: shows a spinner progress dialog, stores
 * the update URL in defaultText, splits its last path segment into filePrefix and fileExtension,
 * then starts the download.
 */
package cn.com.mm.ui.phone;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.com.mm.R;

import java.util.Map;

/**
 * 确认版本更新监听器
 * 
 */
final class UpdateConfirmListener implements DialogInterface.OnClickListener {

	final UpdateDialogTask owner;
	private final Map updateInfo;

	UpdateConfirmListener(UpdateDialogTask owner, Map updateInfo) {
		this.owner = owner;
		this.updateInfo = updateInfo;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.activity.progressDialog = new ProgressDialog(owner.owner.activity);
		owner.owner.activity.progressDialog.setTitle(owner.owner.activity.getString(R.string.download));
		owner.owner.activity.progressDialog.setMessage(owner.owner.activity.getString(R.string.download_message));
		owner.owner.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		owner.owner.activity.progressDialog.show();
		owner.owner.activity.defaultText = (String)updateInfo.get("update_url");
		// For example, "a/b/App-2.APK" gives the file name "App-2.APK", the prefix "App-2" and the
		// extension "apk". A name without a dot gives an empty extension and the whole name as
		// prefix.
		String fileName = owner.owner.activity.defaultText.substring(owner.owner.activity.defaultText.lastIndexOf("/")+1);
		int dotIndex = fileName.lastIndexOf(".");
		owner.owner.activity.fileExtension = dotIndex >= 0 ? fileName.substring(dotIndex+1).toLowerCase() : "";
		owner.owner.activity.filePrefix = dotIndex >= 0 ? fileName.substring(0, dotIndex) : fileName;
		
		owner.owner.activity.startDownload(owner.owner.activity.defaultText);	
		
	}
}
