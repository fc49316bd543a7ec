/*
 * UI-thread task posted by UpdateCheckThread. It inflates the update layout, sets the memo and
 * formatted version text from the update map, and shows an alert. The download button is
 * UpdateDownloadListener and the later button is UpdateLaterListener.
 */
package cn.com.mm.ui.phone;

import android.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.mm.R;

import java.util.Map;

/**
 * 显示对话框任务
 * 
 */
final class UpdateNoticeTask implements Runnable {
	final UpdateCheckThread owner;
	private final Map updateInfo;

	UpdateNoticeTask(UpdateCheckThread owner, Map updateInfo) {
		this.owner = owner;
		this.updateInfo = updateInfo;
	}

	public final void run() {
		// A failure anywhere in building or showing the dialog is logged under an empty tag and
		// swallowed, so the update check ends silently.
		try {
			View updateView =  LayoutInflater.from(owner.activity)
					.inflate(R.layout.update_notice, null);
			((TextView) updateView.findViewById(R.id.memo_text))
					.setText((CharSequence) updateInfo.get("memo"));
			((TextView) updateView.findViewById(R.id.update_version_text))
					.setText(owner.activity.getString(
							R.string.update_new_version,
							new Object[] { updateInfo.get("version") }));
			AlertDialog.Builder localBuilder = new AlertDialog.Builder(owner.activity)
					.setPositiveButton(R.string.update_download_now,
							new UpdateDownloadListener(this, updateInfo))
					.setNegativeButton(R.string.update_later,
							new UpdateLaterListener(this));
			localBuilder.setView(updateView);
			localBuilder.setTitle(R.string.update_info);
			localBuilder.show();
		} catch (Exception e) {
			Log.e("", "" + e.getMessage());
		}

	}
}
