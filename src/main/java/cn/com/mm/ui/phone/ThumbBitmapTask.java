/*
 * UI-thread step that adds one ImageView per item to ScrollViewActivity's page group, each showing
 * the shared placeholder bitmap and tagged with its full image URL, then asks the group to load
 * the current pages.
 */
package cn.com.mm.ui.phone;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.Iterator;

import cn.com.mm.bean.ImageItem;

/**
 * 为每张图片添加占位图视图
 * 
 */
final class ThumbBitmapTask implements Runnable {
	ThumbBitmapTask(ScrollLoadThread thread, Bitmap bg) {
		owner = thread;
		this.bg = bg;
	}

	public final void run() {
		for (Iterator iterator = owner.activity.items.iterator(); iterator
				.hasNext();) {
			final ImageItem img = (ImageItem) iterator.next();
			String imgUrl = img.getImageUrl();
			ImageView view = new ImageView(owner.activity);
			// A null or recycled placeholder leaves the view without an image rather than failing.
			if (bg != null && !bg.isRecycled()) {
				view.setImageBitmap(bg);
			}
			view.setScaleType(ImageView.ScaleType.FIT_CENTER);
			view.setTag(imgUrl);
			owner.activity.pageGroup.addView(view);
		}
		owner.activity.pageGroup.loadCurrentPages();
	}

	private final Bitmap bg;
	final ScrollLoadThread owner;
}
