/*
 * Holds a reference to an EntryAdapter passed in at construction.
 */
package cn.com.mm.ui.daily.adapter;

final class AdapterHolder {
    final EntryAdapter adapter;
    
    AdapterHolder(EntryAdapter entryAdapter) {
        adapter = entryAdapter;
    }
}
