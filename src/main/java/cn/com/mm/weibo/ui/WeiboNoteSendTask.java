package cn.com.mm.weibo.ui;

import android.text.TextUtils;

import java.io.File;

import cn.com.mm.callback.ImageLoader;
import oauth.OAuthException;

final class WeiboNoteSendTask implements Runnable {
	final TWeiboEditAct_note activity;
	WeiboNoteSendTask(final TWeiboEditAct_note activity) {
	    this.activity = activity;
    }
    @Override
    public final void run() {
    	// Empty text ends the task without posting anything.
    	if(activity.contentEdit.getText() == null || TextUtils.isEmpty(activity.contentEdit.getText().toString())) return;
    	String content = activity.contentEdit.getText().toString();
    	try {
			// Uploads only when imageFile is set and the cached file for imageUrl exists. The
			// returned URL is appended to the text after a space.
			if(activity.imageFile != null) {
				final File localFile = ImageLoader.findLocalFile(activity.imageUrl);
				if(localFile.exists()) {
					final String url = activity.oauth.uploadImage(activity.imageFile);
					if(url != null) {
						content += " " + url;
					}
				}
			}
			final String returnText = activity.oauth.postText(content);
	    	// The toast and finish happen only on a non-null reply. A null reply keeps the editor
	    	// open.
	    	if(returnText != null) {
	    		activity.handler.post(new WeiboNoteSendToast(this));
	    		activity.finish();
	    	}
		} catch (OAuthException e) {
			e.printStackTrace();
			activity.handler.post(new SendFailedToast(activity));
		}
	}
}
