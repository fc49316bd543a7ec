/*
 * Updates the note screen's counter and send button after each edit, against a limit of 140
 * characters.
 */
package cn.com.mm.weibo.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class SinaNoteTextWatcher implements TextWatcher {

	final SINAWeiboEditAct_note noteActivity;

	SinaNoteTextWatcher(SINAWeiboEditAct_note activity) {
		this.noteActivity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		noteActivity.textLength = noteActivity.contentEdit.getText().toString().length();
		if (noteActivity.textLength > 140) {
			// E.g. 145 characters shows "超出 5 (145/140) 个字符" and disables the send button.
			noteActivity.countView.setText("超出 " + (noteActivity.textLength - 140) + " (" + noteActivity.textLength + "/140"
					+ ") 个字符");
			noteActivity.sendButton.setEnabled(false);
		} else {
			noteActivity.countView.setText(noteActivity.textLength + "/140");
			noteActivity.sendButton.setEnabled(true);
			// Text that is empty after trimming also disables sending and replaces the count with
			// a prompt.
			if (noteActivity.contentEdit.getText().toString().trim().length() <= 0) {
				noteActivity.sendButton.setEnabled(false);
				noteActivity.countView.setText("说点什么吧...");
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
