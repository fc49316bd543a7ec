/*
 * Shows the pull_no_more string as a short toast, using the context of the view that owns the
 * sub-list load task.
 */
package cn.com.mm.ui.phone.home;

import android.widget.Toast;

import cn.com.mm.R;

final class ShowToastTask implements Runnable {
	final SubListLoadTask task;
	
	ShowToastTask(SubListLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run () {
		Toast.makeText(task.outer.context, R.string.pull_no_more, 200).show();
	}
}
