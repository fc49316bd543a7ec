/*
 * Opens PadMazAct for result with request code 1 and the magazine animations. PadMazAct's back
 * listener closes it with the entry animations.
 */
package cn.com.mm.ui.pad.print;

import android.content.Intent;
import android.view.View;

import cn.com.mm.R;

final class MainMazClickListener implements View.OnClickListener {

	MainMazClickListener(final PadPrintMainAct master) {
		this.master = master;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(master, PadMazAct.class);
		master.startActivityForResult(intent, 1);
		master.overridePendingTransition(R.anim.pad_maz_in,
				R.anim.pad_maz_out);
	}

	private final PadPrintMainAct master;
}
