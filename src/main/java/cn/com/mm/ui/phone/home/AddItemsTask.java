/*
 * Appends the load task's result to the outer adapter's items and redraws the list.
 */
package cn.com.mm.ui.phone.home;

final class AddItemsTask implements Runnable {
	AddItemsTask(SubListLoadTask task) {
		this.task = task;
	}

	final SubListLoadTask task;

	@Override
	public final void run () {
		task.outer.adapter.getItems().addAll(task.result);
		task.outer.adapter.notifyDataSetChanged();
	}
}
