/*
 * Opens a tapped search result in the entry screen. It passes the article's URL, the serialized
 * article and the title given at construction as the back label.
 */
package cn.com.mm.ui.phone.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.bean.Article;
import cn.com.mm.ui.phone.EntryActivity;

final class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
	final SearchPageView owner;
	/**
	 * Context and title are set from constructor arguments rather than read from the owning page.
	 */
	private Context context;
	private String title;
	
	public SearchResultItemClickListener(SearchPageView owner, String title, Context context) {
		this.owner = owner;
		this.title = title;
		this.context = context;
	}

	@Override
	public final void onItemClick (AdapterView parent, View v, int position, long id) {
		// Positions at or past the item count, such as footers, are ignored.
		if (parent == null || position >= parent.getCount()) {
			return;
		}

		final Object item = parent.getItemAtPosition(position);
		final Article article;
		String url = null;
		// Items that are not Article objects, or articles without a URL, leave url null and open
		// nothing.
		if (item instanceof Article) {
			article = (Article)item;
			url = article.getUrl();
		} else {
			article = null;
		}
		if (url == null) {
			return;
		}

		final Intent intent =
				new Intent(context, EntryActivity.class);
		final Bundle extras = new Bundle();
		extras.putString("url", url);
		// The article is stored under its class name, next to the plain "url" and "BACK_TEXT"
		// keys.
		extras.putSerializable(Article.class.getName(), article);
		extras.putString("BACK_TEXT", this.title);
		intent.putExtras(extras);
		context.startActivity(intent);
	}
}
