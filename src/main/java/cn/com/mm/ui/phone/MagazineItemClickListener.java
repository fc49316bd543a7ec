/*
 * Opens a tapped magazine list item in EntryActivity. It passes the item's URL, the whole Article,
 * and the magazine title as BACK_TEXT.
 */
package cn.com.mm.ui.phone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import cn.com.mm.bean.Article;

final class MagazineItemClickListener implements OnItemClickListener {
	final MagazineActivity activity;

	MagazineItemClickListener(MagazineActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// Positions at or beyond getCount are ignored.
		if (parent == null || position >= parent.getCount())
			return;
		Object item = parent.getItemAtPosition(position);
		Article article = null;
		String url = null;
		// Items that are not an Article, and articles with a null URL, open nothing.
		if (item instanceof Article) {
			article = (Article) item;
			url = article.getUrl();
		}
		if (url != null) {
			Intent intent = new Intent(activity, EntryActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			// The Article is stored under its class name, and the receiving screen must use that
			// same key to read it back.
			bundle.putSerializable(Article.class.getName(), article);
			bundle.putString("BACK_TEXT", activity.title);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}
