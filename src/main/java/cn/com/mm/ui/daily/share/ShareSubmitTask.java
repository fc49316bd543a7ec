/*
 * run registers itself as the Evernote helper's callback and then posts the note, so the helper
 * reports back through onSuccess or onFailure. Success counts the share when there is a linkId and
 * closes the screen. Failure only dismisses the dialog.
 */
package cn.com.mm.ui.daily.share;

import java.io.File;

import cn.com.mm.R;
import cn.com.mm.cache2.LocalFileUtils;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;

/**
 * Sends the share text, with the cached picture when there is one, as an Evernote note; the note
 * task tells the outcome here.
 */
final class ShareSubmitTask implements Runnable, ShareStatusListener {
	final ShareActivity activity;

	ShareSubmitTask(ShareActivity shareActivity) {
		activity = shareActivity;
	}

	@Override
	public void run() {
		String path = "";
		if (activity.imageUrl != null) {
			String cached = LocalFileUtils.getLocalFilePath(activity.imageUrl);
			// Only an existing regular file in the local cache is attached; otherwise path stays
			// as initialised.
			if (new File(cached).isFile()) {
				path = cached;
			}
		}
		// Must be set before postNote so that the result comes back here.
		activity.evernoteHelper.callback = this;
		activity.evernoteHelper.postNote(activity.contentEditText.getText().toString(), path);
	}

	@Override
	public void onSuccess() {
		activity.progressDialog.dismiss();
		if (activity.linkId != null && !"".equals(activity.linkId)) {
			ShareCounterUtil.report(activity.linkId, "evernote");
			AnalyticsTracker.trackShare(activity, "Evernote", activity.linkId);
		}
		activity.finish();
		activity.overridePendingTransition(R.anim.hold, R.anim.out_to_bottom);
	}

	@Override
	public void onFailure() {
		activity.progressDialog.dismiss();
	}
}
