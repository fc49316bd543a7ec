package cn.com.mm.ui.daily.share;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the "n/140" counter of the share text and disables sending above 140 characters or when
 * the text is blank, as onCreate does for the first text.
 */
final class ShareTextWatcher implements TextWatcher {
	final ShareActivity activity;

	ShareTextWatcher(ShareActivity shareActivity) {
		activity = shareActivity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		activity.textLength = text.length();
		if (activity.textLength > 140) {
			activity.counterView.setText("超出 " + (activity.textLength - 140) + " (" + activity.textLength + "/140) 个字符");
			activity.shareButton.setEnabled(false);
		} else {
			activity.counterView.setText(activity.textLength + "/140");
			activity.shareButton.setEnabled(true);
			if (text.trim().length() <= 0) {
				activity.shareButton.setEnabled(false);
				activity.counterView.setText("说点什么吧...");
			}
		}
	}
}
