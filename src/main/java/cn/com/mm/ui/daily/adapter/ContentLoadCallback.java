/*
 * Passes a non-null string result to the adapter's loadPdf; a null result is ignored and nothing
 * is loaded.
 */
package cn.com.mm.ui.daily.adapter;

import cn.com.mm.callback.StringCallback;

final class ContentLoadCallback implements StringCallback {
    final EntryAdapter adapter;
    
    ContentLoadCallback(EntryAdapter entryAdapter) {
        adapter = entryAdapter;
    }
    
    @Override
    public final void onResult(String result) {
        if (result != null) {
            adapter.loadPdf(result);
        }
    }
}
