/*
 * Keeps the edit screen's character counter and send button in step with the text, against a limit
 * of 140 characters.
 */
package cn.com.mm.weibo.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class SinaEditTextWatcher implements TextWatcher {
	
	final SINAWeiboEditAct editActivity;

	SinaEditTextWatcher(SINAWeiboEditAct activity) {
		this.editActivity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		editActivity.textLength = editActivity.contentEdit.getText().toString().length();
		if (editActivity.textLength > 140) {
			// E.g. 150 characters shows "超出 10 (150/140) 个字符" and disables sending.
			editActivity.countView.setText("超出 " + (editActivity.textLength - 140) + " (" + editActivity.textLength + "/140"
					+ ") 个字符");
			editActivity.sendButton.setEnabled(false);
		} else {
			editActivity.countView.setText(editActivity.textLength + "/140");
			editActivity.sendButton.setEnabled(true);
			// Empty or whitespace-only text also disables sending, even within the limit, and
			// shows a prompt in place of the count.
			if (editActivity.contentEdit.getText().toString().trim().length() <= 0) {
				editActivity.sendButton.setEnabled(false);
				editActivity.countView.setText("说点什么吧...");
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
