package cn.com.mm.ui.daily.adapter;

/**
 * When the list built from cache calls onLoad, this asks the entry callback to refresh.
 */
final class ListFetchCallback implements PageHolder {
    final ListFetchThread thread;
    
    ListFetchCallback(ListFetchThread fetchThread) {
        thread = fetchThread;
    }
    
    @Override
    public final void onLoad() {
        thread.adapter.callback.onRefresh();
    }
}
