/*
 * Delivers a bitmap loaded by BitmapLoadTask to its callback on the thread that created this
 * handler, passing along the URL fixed at construction.
 */
package cn.com.mm.callback;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class BitmapHandler extends Handler {
	ImageLoader owner;
	private final BitmapCallback callback;
	private final String url;

	BitmapHandler(ImageLoader owner, BitmapCallback callback, String url) {
		super();
		this.owner = owner;
		this.callback = callback;
		this.url = url;
	}

	public final void handleMessage(Message msg) {
		callback.onBitmapSaved((Bitmap) msg.obj, url);
	}
}
