/*
 * Opens a share dialog when the header's share button is tapped. It passes the article's title,
 * subtitle, image URL, the fixed value 0 and linkid to ShareDialog.setShareContent.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

import cn.com.mm.ui.daily.share.ShareDialog;

final class ShareClickListener4 implements View.OnClickListener {
    final DailyAdapter adapter;
    
    ShareClickListener4(final DailyAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void onClick(final View view) {
        final String title = this.adapter.entry.title;
        final String imageUrl = this.adapter.entry.image;
        new ShareDialog(this.adapter.context).setShareContent(title, this.adapter.entry.subtitle, imageUrl, 0, this.adapter.entry.linkid);
    }
}
