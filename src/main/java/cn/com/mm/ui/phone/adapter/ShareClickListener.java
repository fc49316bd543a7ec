/*
 * Builds a share message from the article's title and share link, along with its cover URL. The
 * cover URL gets the same "@2x/" rewrite getView applies on wider displays. Both go into an Intent
 * for the sharing activity, and the flow starts by passing that Intent to ShareHelper, which shows
 * a dialog for choosing how to share.
 */
package cn.com.mm.ui.phone.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.bean.Article;
import cn.com.mm.cache2.ShareHelper;
import cn.com.mm.config.DisplayRatio;
import cn.com.mm.weibo.ui.WeiboAct_note;

final class ShareClickListener implements android.view.View.OnClickListener {
	final ArticleListAdapter owner;
	private final Article article;

	ShareClickListener(ArticleListAdapter owner, Article article) {
		this.owner = owner;
		this.article = article;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(owner.context, WeiboAct_note.class);
		Bundle bundle = new Bundle();
		// The title and share link are concatenated as they are, so a null value appears as the
		// text "null".
		String content = "推荐@示例杂志 文章《" + article.getTitle() + "》 " + article.getShareLink();
		String coverUrl = article.getCoverUrl();
		if(DisplayRatio.ratioX > 320 && coverUrl != null && coverUrl.trim().contains("320x/")) {
			coverUrl = coverUrl.replace("320x/", "320x/@2x/");
		}
		bundle.putString("content", content);
		bundle.putString("imageUrl", coverUrl);
		intent.putExtras(bundle);
		new ShareHelper(owner.context, owner.handler, intent).showShareTypeDialog();
	}
}
