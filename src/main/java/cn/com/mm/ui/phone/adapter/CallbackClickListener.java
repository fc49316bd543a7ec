/*
 * Attached to a row's share-count text. On a click it hands the adapter's ItemCallback the article
 * found at the stored position in the shared items list.
 */
package cn.com.mm.ui.phone.adapter;

import android.view.View;

import cn.com.mm.bean.Article;

final class CallbackClickListener implements android.view.View.OnClickListener {
	final ArticleListAdapter owner;
	private final int position;

	CallbackClickListener(ArticleListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	public final void onClick(View view) {
		// The position is fixed at bind time, so the article is read from the list as it stands
		// when the click happens.
		owner.callback.onItemSelected((Article) owner.items.get(position));
	}
}
