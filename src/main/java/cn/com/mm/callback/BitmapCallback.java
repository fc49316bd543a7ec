/*
 * Callback receiving a bitmap together with a result string.
 */
package cn.com.mm.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {

	void onBitmapSaved(Bitmap bitmap,String result);
}
