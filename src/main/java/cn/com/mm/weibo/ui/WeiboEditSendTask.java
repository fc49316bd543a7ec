package cn.com.mm.weibo.ui;

import android.text.TextUtils;

import java.io.File;

import cn.com.mm.callback.ImageLoader;
import oauth.OAuthException;

final class WeiboEditSendTask implements Runnable {
	final TWeiboEditAct activity;
	WeiboEditSendTask(final TWeiboEditAct activity) {
	    this.activity = activity;
    }
    @Override
    public final void run() {
    	// Nothing is posted when the text is empty.
    	if(activity.contentEdit.getText() == null || TextUtils.isEmpty(activity.contentEdit.getText().toString())) return;
    	String content = activity.contentEdit.getText().toString();
    	try {
			// The image is uploaded only if imageFile is set and the cached file for imageUrl
			// exists. The returned URL is appended to the text after a space.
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
	    	// Only a non-null reply shows the toast and closes the editor. A null reply leaves it
	    	// open.
	    	if(returnText != null) {
	    		activity.handler.post(new WeiboEditSendToast(this));
	    		activity.finish();
	    	}
		} catch (OAuthException e) {
			e.printStackTrace();
			activity.handler.post(new SendFailedToast(activity));
		}
	}
}
