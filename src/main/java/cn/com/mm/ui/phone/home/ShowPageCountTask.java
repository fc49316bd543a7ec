package cn.com.mm.ui.phone.home;

import android.widget.Toast;

import cn.com.mm.R;

/**
 * Toasts the current page count, then advances it for the next load.
 */
final class ShowPageCountTask implements Runnable {
	final SubListLoadTask task;
	
	ShowPageCountTask(SubListLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run () {
		Toast.makeText(task.outer.context, 
					task.outer.context
						.getString(R.string.pull_page_count, task.outer.pageNumber), 
					200).show();
		// The toast shows the value from before this increment, so the first toast shows the
		// starting pageNumber.
		task.outer.pageNumber++;
	}
}
