package cn.com.mm.ui.phone.home;

import java.util.List;

// 增加显示数据
final class AppendItemsRunnable implements Runnable {
	AppendItemsRunnable(PagedScrollLoader loader) {
		this.loader = loader;
		this.items = loader.items;
	}

	/**
	 * Appends so earlier pages stay. The page is the loader's items when this was posted, as the
	 * next load clears them.
	 */
	public void run() {
		loader.owner.adapter.getItems().addAll(items);
		loader.owner.adapter.notifyDataSetChanged();
	}

	final PagedScrollLoader loader;
	private final List items;
}
