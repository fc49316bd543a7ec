/*
 * Does the same as ShareClickListener4, but for the header's share icon. It builds a ShareDialog
 * on the adapter's context with the article's title, subtitle, image URL, 0 and linkid.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

import cn.com.mm.ui.daily.share.ShareDialog;

final class ShareIconClickListener implements View.OnClickListener {
    final DailyAdapter adapter;
    
    ShareIconClickListener(final DailyAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void onClick(final View view) {
        final String title = this.adapter.entry.title;
        final String imageUrl = this.adapter.entry.image;
        new ShareDialog(this.adapter.context).setShareContent(title, this.adapter.entry.subtitle, imageUrl, 0, this.adapter.entry.linkid);
    }
}
