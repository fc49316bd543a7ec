/*
 * Handles the share tap on an article row by building a ShareDialog on the adapter's context. It
 * passes the dialog the article's title, content, image URL, a fixed 0 and the link id.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

import cn.com.mm.bean.Article;
import cn.com.mm.ui.daily.share.ShareDialog;

final class ShareClickListener2 implements View.OnClickListener {
    private final Article article;
    final DailyListAdapter2 adapter;

    ShareClickListener2(DailyListAdapter2 adapter, Article article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public final void onClick(View view) {
        String title = this.article.getTitle();
        String imageUrl = this.article.getImageUrl();
        ShareDialog shareDialog = new ShareDialog(this.adapter.context);
        shareDialog.setShareContent(title, this.article.getContent(), imageUrl, 0, this.article.getLinkId());
    }
}
