/*
 * Asks for confirmation before clearing the cache of a SettingActivity. Only the positive button
 * acts, through ClearCacheConfirmListener.
 */
package cn.com.mm.ui.phone;

import cn.com.mm.R;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

final class ClearCacheClickListener implements OnClickListener {
	final SettingActivity activity;

	ClearCacheClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(activity)
		.setMessage(R.string.clear_cache)
		.setPositiveButton(R.string.ok, new ClearCacheConfirmListener(this))
		.setNegativeButton(R.string.cancel, null).show();
	}
}
