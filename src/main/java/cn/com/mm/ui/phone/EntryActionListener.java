/*
 * Forwards a tap to EntryActivity.shareToWeibo and keeps no state beyond the activity it was built
 * with.
 */
package cn.com.mm.ui.phone;

import android.view.View;
import android.view.View.OnClickListener;

final class EntryActionListener implements OnClickListener {
	final EntryActivity activity;

	EntryActionListener(EntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.shareToWeibo();
	}
}
