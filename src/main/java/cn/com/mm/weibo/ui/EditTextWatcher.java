/*
 * Keeps the compose screen's counter and send button in step with the text. After each edit it
 * stores the length in the editor's textLength. Sending is allowed only when there are 1 to 140
 * characters and they are not all whitespace.
 */
package cn.com.mm.weibo.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class EditTextWatcher implements TextWatcher {
	EditTextWatcher(QQWeiboEditAct qqWeiboEditAct) {
		this.editor = qqWeiboEditAct;
	}

	final QQWeiboEditAct editor;

	@Override
	public final void afterTextChanged(Editable s) {
		this.editor.textLength = this.editor.contentEdit.getText().toString().length();
		// For 150 characters the counter shows "超出 10 (150/140) 个字符" and send is disabled.
		if (this.editor.textLength > 140){
			this.editor.countText.setText("超出 "
					+ (this.editor.textLength - 140) + " ("+this.editor.textLength+"/140) 个字符");
			this.editor.sendButton.setEnabled(false);
			
		}else{
			this.editor.countText.setText(this.editor.textLength+"/140");
			this.editor.sendButton.setEnabled(true);
			// Whitespace-only text, such as three spaces, still counts toward the length but
			// disables send and shows the prompt in place of the counter.
			if (this.editor.contentEdit.getText().toString().trim()
					.length() <= 0) {
				this.editor.sendButton.setEnabled(false);
				this.editor.countText.setText("说点什么吧...");
			}
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}
}
