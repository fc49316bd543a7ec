/*
 * Opens PadPrintThumbAct with the given extras, request code 1 and the magazine animations.
 * PadPrintThumbAct.onCreate builds its title and its data key from the "code" extra in this
 * bundle.
 */
package cn.com.mm.ui.pad.print;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.R;

final class EntryThumbClickListener implements View.OnClickListener {

	EntryThumbClickListener(final PadPrintEntryAct master, final Bundle extras) {
		this.master = master;
		this.extras = extras;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(master, PadPrintThumbAct.class);
		intent.putExtras(extras);
		master.startActivityForResult(intent, 1);
		master.overridePendingTransition(R.anim.pad_maz_in,
				R.anim.pad_maz_out);
	}

	private final PadPrintEntryAct master;
	private final Bundle extras;
}
