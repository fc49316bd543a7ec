/*
 * Slides the image page back to the flipper's first child, using the page's slide animations.
 */
package cn.com.mm.ui.phone.home;

import android.view.View;

final class ImageFlipBackClickListener implements View.OnClickListener {
	ImageFlipBackClickListener(ImagePageView owner) {
		this.owner = owner;
	}
	
	final ImagePageView owner;

	@Override
	public final void onClick (View v) {
		owner.flipper.setInAnimation(owner.inAnimation);
		owner.flipper.setOutAnimation(owner.outAnimation);
		// Forces the flipper to child 1 first, so the following step back always lands on child 0.
		owner.flipper.setDisplayedChild(1);
		owner.flipper.showPrevious();
	}
}
