package cn.com.mm.ui.pad;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.mm.bean.ImageItem3;
import cn.com.mm.callback.BitmapCallback;

import java.util.List;

/**
 * Puts ad index of the home's strip into the strip's view at that index, 213 px high and as wide
 * as its units (getScrollOffset). A picture that is not cached yet arrives through
 * onBitmapSaved.
 */
final class ThumbnailPostRunnable implements Runnable, BitmapCallback {
	final PadMainAct_new activity;
	private final int index;
	private final List items;
	private ImageView view;

	ThumbnailPostRunnable(PadMainAct_new activity, int index, List items) {
		this.activity = activity;
		this.index = index;
		this.items = items;
	}

	@Override
	public final void run() {
		view = (ImageView) activity.bottomLayout.getChildAt(index);
		if (view == null || items.get(index) == null) {
			return;
		}
		ImageItem3 item = (ImageItem3) items.get(index);
		view.setLayoutParams(new LinearLayout.LayoutParams(
				PadMainAct_new.getScrollOffset(item.getIndex()), 213));
		view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		view.setTag(item.getImageUrl());
		onBitmapSaved(activity.storage.loadBitmapAsync(item.getImageUrl(), this), item.getImageUrl());
	}

	@Override
	public final void onBitmapSaved(Bitmap bitmap, String url) {
		if (bitmap != null && !bitmap.isRecycled() && url.equals(view.getTag())) {
			view.setImageBitmap(bitmap);
		}
	}
}
