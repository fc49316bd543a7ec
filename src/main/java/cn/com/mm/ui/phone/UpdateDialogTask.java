/*
 * UI-thread task that inflates the update layout, fills in the memo and the formatted version
 * string from the update map, and shows an alert whose buttons are UpdateConfirmListener and
 * UpdateCancelListener. Its owner is an ImportantNoticeLoader, whose activity the listeners reach
 * through owner.owner.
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
 * 显示版本更新对话框任务
 * 
 */
final class UpdateDialogTask implements Runnable {

	private final Map updateInfo;
	final ImportantNoticeLoader owner;

	UpdateDialogTask(ImportantNoticeLoader owner, Map updateInfo) {
		this.owner = owner;
		this.updateInfo = updateInfo;
	}

	public final void run() {
		// Any exception while building or showing the dialog is logged under an empty tag, and no
		// dialog appears.
		try {
			final View dialogView = LayoutInflater.from(owner.activity)
					.inflate(R.layout.update_notice, null);
			((TextView) dialogView.findViewById(R.id.memo_text))
					.setText((CharSequence) updateInfo.get("memo"));
			((TextView) dialogView.findViewById(R.id.update_version_text))
					.setText(owner.activity.getString(
							R.string.update_new_version,
							new Object[] { updateInfo.get("version") }));
			AlertDialog.Builder localBuilder = new AlertDialog.Builder(owner.activity)
					.setPositiveButton(R.string.update_download_now,
							new UpdateConfirmListener(this, updateInfo))
					.setNegativeButton(R.string.update_later,
							new UpdateCancelListener(this));
			localBuilder.setView(dialogView);
			localBuilder.setTitle(R.string.update_info);
			localBuilder.show();
		} catch (Exception e) {
			Log.e("", "" + e.getMessage());
		}

	}
}
