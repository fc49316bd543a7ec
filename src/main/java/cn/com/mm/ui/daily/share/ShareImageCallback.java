package cn.com.mm.ui.daily.share;

import android.graphics.Bitmap;
import android.view.View;

import cn.com.mm.callback.BitmapCallback;

/**
 * Shows the shared picture once it is loaded; it is also the thumbnail sent to WeChat.
 */
final class ShareImageCallback implements BitmapCallback {
	final ShareActivity activity;

	ShareImageCallback(ShareActivity shareActivity) {
		activity = shareActivity;
	}

	@Override
	public void onBitmapSaved(Bitmap bitmap, String url) {
		activity.imageProgress.setVisibility(View.GONE);
		if (bitmap != null && !bitmap.isRecycled()) {
			activity.thumbnail = bitmap;
			activity.imageView.setImageBitmap(bitmap);
		}
	}
}
