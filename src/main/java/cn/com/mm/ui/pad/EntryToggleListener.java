/*
 * Chooses the direction from the current visibility and sets the opposite state after starting the
 * matching animation.
 */
package cn.com.mm.ui.pad;

import android.view.View;

/**
 * Toggles the bottom strip with a slide animation.
 */
final class EntryToggleListener implements View.OnClickListener {
	final PadEntryAct activity;

	EntryToggleListener(PadEntryAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Any state other than VISIBLE, including INVISIBLE, counts as hidden and is shown with
		// the slide-in.
		if (activity.scrollView.getVisibility() == View.VISIBLE) {
			activity.scrollView.startAnimation(activity.slideOutToBottom);
			activity.scrollView.setVisibility(View.GONE);
		} else {
			activity.scrollView.startAnimation(activity.slideInFromBottom);
			activity.scrollView.setVisibility(View.VISIBLE);
		}
	}

}
