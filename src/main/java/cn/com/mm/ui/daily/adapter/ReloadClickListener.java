/*
 * Forwards a click to the adapter callback's onRefresh, whichever view was clicked.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final EntryAdapter adapter;
    
    ReloadClickListener(EntryAdapter entryAdapter) {
        adapter = entryAdapter;
    }
    
    @Override
    public final void onClick(View view) {
        adapter.callback.onRefresh();
    }
}
