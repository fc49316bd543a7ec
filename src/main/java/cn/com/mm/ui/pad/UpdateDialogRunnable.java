/*
 * Builds and shows the update dialog on the UI thread. It inflates update_dialog, fills in the
 * memo and version text, and wires yes to UpdateDownloadClickListener and the negative button to
 * UpdateCancelClickListener. Both listeners reach the activity through this runnable's owner.
 */
package cn.com.mm.ui.pad;

import android.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.mm.R;

import java.util.Map;

final class UpdateDialogRunnable implements Runnable {

	final UpdateCheckThread owner;
	private final Map info;

	UpdateDialogRunnable(UpdateCheckThread owner, Map info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public final void run() {
		try {
			View view = LayoutInflater.from(owner.activity).inflate(R.layout.update_dialog, null);
			((TextView) view.findViewById(R.id.multi_txt)).setText((CharSequence) info.get("memo"));
			((TextView) view.findViewById(R.id.update_version)).setText(owner.activity.getString(R.string.current_version, info.get("version")));
			AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
			builder.setPositiveButton(R.string.yes, new UpdateDownloadClickListener(this, info)).setNegativeButton(R.string.negative_btn_title, new UpdateCancelClickListener(this)).setView(view).setTitle(R.string.update_dialog_title).show();
		} catch (Exception e) {
			Log.e("", (new StringBuilder()).append("").append(e.getMessage()).toString());
		}
	}
}
