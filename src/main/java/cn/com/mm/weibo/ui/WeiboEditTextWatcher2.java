/*
 * Recounts the edit box after every change, shows the count against a limit of 163 characters, and
 * enables the send button only for non-blank text within the limit.
 */
package cn.com.mm.weibo.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class WeiboEditTextWatcher2 implements TextWatcher {
	final TWeiboEditAct activity;
	WeiboEditTextWatcher2(final TWeiboEditAct activity) {
		this.activity = activity;
	}
	@Override
	public final void afterTextChanged(Editable s) {
        activity.counter = activity.contentEdit.getText().toString().length();
        // Over the limit, 170 characters show an excess of 7 as "(170/163)" and disable sending.
        // The count is String.length, in UTF-16 units.
        if(activity.counter > 163) {
        	activity.countView.setText("超出 " + (activity.counter-163) + " (" +activity.counter + "/163) 个字符");
        	activity.sendButton.setEnabled(false);
        } else {
        	activity.countView.setText(activity.counter+"/163");
        	activity.sendButton.setEnabled(true);
        	// Whitespace-only text, such as three spaces, is within the limit but still disables
        	// sending and shows the prompt instead of the count.
        	if(activity.contentEdit.getText().toString().trim().length() <= 0) {
        		activity.sendButton.setEnabled(false);
        		activity.countView.setText("说点什么吧...");
        	}
        }
	}
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
