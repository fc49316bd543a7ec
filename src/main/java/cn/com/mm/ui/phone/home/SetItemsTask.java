/*
 * Replaces the outer sub-list adapter's items with the given list and redraws, where AddItemsTask
 * appends instead.
 */
package cn.com.mm.ui.phone.home;

import java.util.List;

final class SetItemsTask implements Runnable {
	final SubListLoadTask task;
	private final List items;
	
	SetItemsTask(SubListLoadTask task, List items) {
		this.task = task;
		this.items = items;
	}

	@Override
	public final void run () {
		task.outer.adapter.setItems(items);
		task.outer.adapter.notifyDataSetChanged();
	}
}
