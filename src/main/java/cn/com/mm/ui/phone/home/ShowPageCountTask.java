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
		Toast.makeText(task.owner.context, 
					task.owner.context
						.getString(R.string.pull_page_count, task.owner.pageCount), 
					200).show();
		// The toast shows the value from before this increment, so the first toast shows the
		// starting pageCount.
		task.owner.pageCount++;
	}
}
