package cn.com.mm.ui.pad.adapter;

import android.widget.RelativeLayout;

final class HideLayoutTask implements Runnable {
	HideLayoutTask(BannerPagerAdapter bannerPagerAdapter, RelativeLayout r) {
		this.owner = bannerPagerAdapter;
		this.layout = r;
	}

	private final RelativeLayout layout;
	final BannerPagerAdapter owner;

	@Override
	public final void run() {
		// 8 is View.GONE, so the progress layout stops taking space.
		layout.setVisibility(8);
	}
}
