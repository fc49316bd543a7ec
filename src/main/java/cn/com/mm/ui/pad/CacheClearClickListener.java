/*
 * Shows a confirmation dialog on the owner's activity when clicked. Choosing yes hands off to
 * CacheClearConfirmListener; cancel passes a null listener, so the dialog just closes.
 */
package cn.com.mm.ui.pad;

import android.app.AlertDialog;
import android.view.View;

import cn.com.mm.R;

// "清空缓存"按钮点击
final class CacheClearClickListener implements View.OnClickListener {
	final AboutDialogListener owner;

	CacheClearClickListener(AboutDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// The confirm and toast steps reach this same activity later through the chain of owner
		// fields.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				owner.activity);
		builder.setMessage(R.string.cache_confirm).setPositiveButton(R.string.yes,
				new CacheClearConfirmListener(this)).setNegativeButton(R.string.cancel, null)
				.show();
	}
}
