/*
 * Positive button of UpdateNoticeTask's dialog: shows a spinner progress dialog, stores the update
 * URL in downloadUrl, derives fileNamePrefix and fileExtension from it, and passes the URL to
 * MainActivity_new.handleDownloadUrl.
 */
package cn.com.mm.ui.phone;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.com.mm.R;

import java.util.Map;

/**
 * 现在更新监听器
 * 
 */
final class UpdateDownloadListener implements DialogInterface.OnClickListener {
	final UpdateNoticeTask owner;
	private final Map updateInfo;

	UpdateDownloadListener(UpdateNoticeTask owner, Map updateInfo) {
		this.owner = owner;
		this.updateInfo = updateInfo;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.activity.progressDialog = new ProgressDialog(owner.owner.activity);
		owner.owner.activity.progressDialog.setTitle(owner.owner.activity.getString(R.string.download));
		owner.owner.activity.progressDialog.setMessage(owner.owner.activity.getString(R.string.download_message));
		owner.owner.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		owner.owner.activity.progressDialog.show();
		owner.owner.activity.downloadUrl = (String)updateInfo.get("update_url");
		String url = owner.owner.activity.downloadUrl;
		// A dot counts only if it follows the last slash; otherwise dotIndex is the URL length. So
		// "a/b/app.APK" gives prefix "app" and extension "apk", while "a/v1.2/app" gives prefix
		// "app" and an empty extension.
		int dotIndex = url.lastIndexOf(".") > url.lastIndexOf("/") ? url.lastIndexOf(".") : url.length();
		owner.owner.activity.fileExtension = url.substring(Math.min(dotIndex+1, url.length()), url.length()).toLowerCase();
		owner.owner.activity.fileNamePrefix = url.substring(url.lastIndexOf("/")+1, dotIndex);
		
		MainActivity_new.handleDownloadUrl(owner.owner.activity, owner.owner.activity.downloadUrl);
	}
}
