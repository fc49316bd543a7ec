package cn.com.mm.ui.daily.share;

import android.content.DialogInterface;

/**
 * Evernote host chooser of the share screen (0 印象笔记, 1 Evernote International), then the
 * sign-in on that host.
 */
final class QqLoginClickListener implements DialogInterface.OnClickListener {
	final ShareActivity activity;

	QqLoginClickListener(ShareActivity shareActivity) {
		activity = shareActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			activity.evernoteHelper.chooseFirstOption();
			activity.evernoteHelper.applyOption();
			break;
		case 1:
			activity.evernoteHelper.chooseSecondOption();
			activity.evernoteHelper.applyOption();
			break;
		default:
			break;
		}
	}
}
