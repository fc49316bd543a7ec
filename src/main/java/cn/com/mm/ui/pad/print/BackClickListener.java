/*
 * Closes PadMazAct when its back view is tapped and plays the entry animations, which take effect
 * because they are set right after finish.
 */
package cn.com.mm.ui.pad.print;

import android.view.View;

import cn.com.mm.R;

final class BackClickListener implements View.OnClickListener {

	BackClickListener(final PadMazAct master) {
		this.master = master;
	}

	@Override
	public final void onClick(final View v) {
		master.finish();
		master.overridePendingTransition(R.anim.pad_entry_in,
				R.anim.pad_entry_out);
	}

	private final PadMazAct master;
}
