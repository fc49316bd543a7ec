/*
 * Attached to each positioned tag image in an article row; a click opens that row's article
 * through the adapter's openDetail.
 */
package cn.com.mm.ui.phone.adapter;

import android.view.View;

import cn.com.mm.bean.Article;

final class ItemClickListener implements android.view.View.OnClickListener {
	final ArticleListAdapter owner;
	private final Article article;

	ItemClickListener(ArticleListAdapter owner, Article article) {
		this.owner = owner;
		this.article = article;
	}

	public final void onClick(View view) {
		owner.openDetail(article);
	}
}
