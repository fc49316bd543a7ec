/*
 * Forwards the path string posted by LocalPathTask, which may be null, to the callback on the
 * thread that created this handler; the stored URL is not passed on.
 */
package cn.com.mm.callback;

import android.os.Handler;
import android.os.Message;

final class StringHandler extends Handler {
	ImageLoader owner;
	private final StringCallback callback;
	private final String url;

	StringHandler(ImageLoader owner, StringCallback callback, String url) {
		super();
		this.owner = owner;
		this.callback = callback;
		this.url = url;
	}

	public final void handleMessage(Message msg) {
		callback.onResult((String)msg.obj);
	}
}
