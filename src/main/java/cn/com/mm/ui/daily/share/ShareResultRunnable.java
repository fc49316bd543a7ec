/*
 * Runs on ShareActivity's handler after a Tencent or Sina Weibo post. It dismisses the progress
 * dialog and shows a centred toast. After a success it counts the share under counterType and
 * tracks it under trackName, then closes the screen with a slide-out. After a failure the screen
 * stays open so the user can try again.
 */
package cn.com.mm.ui.daily.share;

import android.view.Gravity;
import android.widget.Toast;

import cn.com.mm.R;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;

/**
 * Shows the outcome of a share sent from ShareActivity; a share that went through is counted and
 * closes the screen.
 */
final class ShareResultRunnable implements Runnable {
	private final ShareActivity activity;
	private final boolean success;
	private final String counterType;
	private final String trackName;

	ShareResultRunnable(ShareActivity activity, boolean success, String counterType, String trackName) {
		this.activity = activity;
		this.success = success;
		this.counterType = counterType;
		this.trackName = trackName;
	}

	@Override
	public void run() {
		activity.progressDialog.dismiss();
		Toast toast = Toast.makeText(activity, success ? "分享成功" : "分享失败", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		if (success) {
			// A null or empty linkId skips counting and tracking, but the screen still closes.
			if (activity.linkId != null && !"".equals(activity.linkId)) {
				ShareCounterUtil.report(activity.linkId, counterType);
				AnalyticsTracker.trackShare(activity, trackName, activity.linkId);
			}
			activity.finish();
			activity.overridePendingTransition(R.anim.hold, R.anim.out_to_bottom);
		}
	}
}
