/*
 * Opens a ShareDialog for the adapter's article with its title, summary, image URL and link id.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

import cn.com.mm.ui.daily.share.ShareDialog;

final class ShareClickListener implements View.OnClickListener {
    final EntryAdapter adapter;
    
    ShareClickListener(EntryAdapter entryAdapter) {
        adapter = entryAdapter;
    }
    
    @Override
    public final void onClick(View view) {
        String title = adapter.item.getTitle();
        String imgurl= adapter.item.getImageUrl();
        new ShareDialog(adapter.context).setShareContent(title, adapter.item.getSummary(), imgurl,0,adapter.item.getLinkId());
    }
}
