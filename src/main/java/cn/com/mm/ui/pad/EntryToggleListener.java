package cn.com.mm.ui.pad;

import android.view.View;

/**
 * Toggles the bottom strip with a slide animation. 0 is View.VISIBLE, 8 is View.GONE.
 */
final class EntryToggleListener implements View.OnClickListener {
	final PadEntryAct activity;

	EntryToggleListener(PadEntryAct padentryact) {
		super();
		activity = padentryact;
	}

	@Override
	public final void onClick(View v) {
		if (activity.scrollView.getVisibility() == 0) {
			activity.scrollView.startAnimation(activity.slideOutToBottom);
			activity.scrollView.setVisibility(8);
		} else {
			activity.scrollView.startAnimation(activity.slideInFromBottom);
			activity.scrollView.setVisibility(0);
		}
	}

}
