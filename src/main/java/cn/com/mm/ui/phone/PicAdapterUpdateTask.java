package cn.com.mm.ui.phone;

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
		activity.loadingView.setVisibility(8);
		activity.thumbPager.setAdapter(activity.thumbAdapter);
		activity.thumbPager.setCurrentItem(activity.startIndex, false);
	}

	final PicActivity activity;
}
