package cn.com.mm.ui.daily.adapter;

/**
 * When the comment list calls onTap, this asks the entry callback to refresh.
 */
final class ListLoadCallback implements TapListener {
    final ListLoadTask task;
    
    ListLoadCallback(ListLoadTask loadTask) {
        task = loadTask;
    }
    
    @Override
    public final void onTap() {
        task.adapter.callback.onRefresh();
    }
}
