/*
 * ListFetchThread posts this to attach the adapter built from cached comments and make the comment
 * list visible on the handler's thread.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

final class SetAdapterRunnable implements Runnable {
    final ListFetchThread task;
    private final DailyAdapter listAdapter;
    
    SetAdapterRunnable(ListFetchThread fetchThread, DailyAdapter dailyAdapter) {
        task = fetchThread;
        listAdapter = dailyAdapter;
    }
    
    @Override
    public final void run() {
        task.adapter.viewHolder.commentList.setAdapter(listAdapter);
        task.adapter.viewHolder.commentList.setVisibility(View.VISIBLE);
    }
}
