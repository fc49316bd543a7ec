/*
 * Updates the note screen's character counter and send button after every edit, enforcing a
 * 140-character limit.
 */
package cn.com.mm.weibo.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class NoteEditTextWatcher implements TextWatcher {
    final SUHUWeiboEditAct_note activity;

    NoteEditTextWatcher(SUHUWeiboEditAct_note activity) {
        this.activity = activity;
    }

    @Override 
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override 
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override 
    public final void afterTextChanged(Editable s) {
        // Examples: 150 characters shows "超出 10 (150/140) 个字符" and disables send. 90 characters
        // shows "90/140" and enables it. Text made only of spaces is under the limit but still
        // disables send and shows "说点什么吧...".
        activity.textLength = activity.contentEdit.getText().toString().length();
        if (activity.textLength > 140) {
            activity.countView.setText("超出 " + (activity.textLength - 140) + " (" + activity.textLength + "/140" + ") 个字符");
            activity.sendButton.setEnabled(false);
        } else {
            activity.countView.setText(activity.textLength + "/140");
            activity.sendButton.setEnabled(true);
            if (activity.contentEdit.getText().toString().trim().length() <= 0) {
                activity.sendButton.setEnabled(false);
                activity.countView.setText("说点什么吧...");
            }
        }
    }
}
