/*
 * Runs afterPageLoaded on the adapter; EntryWebViewClient posts it 200 ms after a page finishes.
 */
package cn.com.mm.ui.daily.adapter;

final class PageReloadTask implements Runnable {
    final EntryWebViewClient client;
    
    PageReloadTask(EntryWebViewClient webViewClient) {
        client = webViewClient;
    }
    
    @Override
    public final void run() {
        client.adapter.afterPageLoaded();
    }
}
