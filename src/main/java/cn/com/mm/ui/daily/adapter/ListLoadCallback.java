package cn.com.mm.ui.daily.adapter;

/**
 * When the comment list calls onLoad, this asks the entry callback to refresh.
 */
final class ListLoadCallback implements PageHolder {
    final ListLoadTask task;
    
    ListLoadCallback(ListLoadTask loadTask) {
        task = loadTask;
    }
    
    @Override
    public final void onLoad() {
        task.adapter.callback.onRefresh();
    }
}
