/*
 * Each click moves the flipper to its next child after setting the activity's fade-in and fade-out
 * animations, so the switch cross-fades.
 */
package cn.com.mm.ui.pad;

import android.view.View;

import cn.com.mm.ui.pad.view.MyViewFlipper;

final class ViewFlipperClickListener implements View.OnClickListener {
	final AboutDialogListener owner;
	private final MyViewFlipper flipper;

	ViewFlipperClickListener(AboutDialogListener owner, MyViewFlipper flipper) {
		this.owner = owner;
		this.flipper = flipper;
	}

	@Override
	public final void onClick(View v) {
		flipper.setInAnimation(owner.activity.fadeInAnim);
		flipper.setOutAnimation(owner.activity.fadeOutAnim);
		flipper.showNext();
	}
}
