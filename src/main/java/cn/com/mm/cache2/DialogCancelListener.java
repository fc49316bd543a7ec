/*
 * Cancels whichever dialog its button belongs to; ShareHelper attaches it to the no-network
 * dialog's neutral button.
 */
package cn.com.mm.cache2;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {

	final ShareHelper owner;

	DialogCancelListener(ShareHelper owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
