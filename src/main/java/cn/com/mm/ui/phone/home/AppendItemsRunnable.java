package cn.com.mm.ui.phone.home;

// 增加显示数据
final class AppendItemsRunnable implements Runnable {
	AppendItemsRunnable(PagedScrollLoader loader) {
		this.loader = loader;
	}

	/**
	 * Appends so earlier pages stay. loader.items is read when this runs, not when it was posted.
	 */
	public void run() {
		loader.owner.adapter.getItems().addAll(loader.items);
		loader.owner.adapter.notifyDataSetChanged();
	}

	final PagedScrollLoader loader;
}
