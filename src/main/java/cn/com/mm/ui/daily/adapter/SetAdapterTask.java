/*
 * ListLoadTask posts this with a 200 ms delay to attach the adapter built from fresh comments and
 * make the list visible.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

final class SetAdapterTask implements Runnable {
    final ListLoadTask task;
    private final DailyAdapter listAdapter;
    
    SetAdapterTask(ListLoadTask loadTask, DailyAdapter dailyAdapter) {
        task = loadTask;
        listAdapter = dailyAdapter;
    }
    
    @Override
    public final void run() {
        // Returns without change if the holder has been cleared in the meantime.
        if (task.adapter.viewHolder == null) return;
        task.adapter.viewHolder.commentList.setAdapter(listAdapter);
        task.adapter.viewHolder.commentList.setVisibility(View.VISIBLE);
    }
}
