/*
 * Attached to a row's label text; a click opens the bound article's detail screen through the
 * adapter's openDetail.
 */
package cn.com.mm.ui.phone.adapter;

import android.view.View;

import cn.com.mm.bean.Article;

final class CommentClickListener implements View.OnClickListener {
	final ArticleListAdapter owner;
	private final Article article;

	CommentClickListener(ArticleListAdapter owner, Article article) {
		this.owner = owner;
		this.article = article;
	}

	public final void onClick(View view) {
		owner.openDetail(article);
	}
}
