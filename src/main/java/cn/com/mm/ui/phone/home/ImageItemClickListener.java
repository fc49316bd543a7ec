/*
 * Opens the tapped article in the entry screen. It passes the article's URL, the serialized
 * article and the page title as the back label.
 */
package cn.com.mm.ui.phone.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.bean.Article;
import cn.com.mm.ui.phone.EntryActivity;

final class ImageItemClickListener implements AdapterView.OnItemClickListener {
	ImageItemClickListener(ImagePageView owner) {
		this.owner = owner;
	}

	final ImagePageView owner;

	@Override
	public final void onItemClick (AdapterView parent, View v, int position, long id) {
		// Ignore clicks outside the item range.
		if (parent == null || position >= parent.getCount()) {
			return;
		}

		final Article article = (Article)parent.getItemAtPosition(position);
		// A null article or one without a URL opens nothing.
		if (article == null) {
			return;
		}
		String url = article.getUrl();
		if (url == null) {
			return;
		}

		final Intent intent =
				new Intent(owner.context, EntryActivity.class);
		final Bundle extras = new Bundle();
		extras.putString("url", url);
		// The article is stored under its class name as the key, alongside the plain "url" and
		// "BACK_TEXT" extras.
		extras.putSerializable(Article.class.getName(), article);
		extras.putString("BACK_TEXT", owner.title);
		intent.putExtras(extras);
		owner.context.startActivity(intent);
	}
}
