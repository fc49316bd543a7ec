/*
 * UI-thread step after PicActivity's images are loaded: it attaches the pager and thumbnail
 * adapters, shows the title of the image at startIndex, hides the progress bar and scrolls the
 * thumbnail grid to that same index.
 */
package cn.com.mm.ui.phone;

import android.view.View;

import cn.com.mm.bean.ImageItem;

/**
 * 图片加载完毕后的操作
 * 
 */
final class PicAdapterUpdateTask implements Runnable {

	PicAdapterUpdateTask(PicActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.pager.setAdapter(activity.pagerAdapter);
		activity.titleView
				.setText(new StringBuilder().append(
						((ImageItem) activity.images.get(activity.startIndex)).getTitle())
						.toString());
		activity.progressBar.setVisibility(View.GONE);
		activity.thumbGrid.setAdapter(activity.thumbAdapter);
		activity.thumbGrid.setSelection(activity.startIndex);
	}

	final PicActivity activity;
}
