/*
 * Opens a tapped search result in EntryActivity, as MagazineItemClickListener does for magazine
 * items. Here the back text and the context that starts the screen come from the constructor, not
 * from the activity.
 */
package cn.com.mm.ui.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import cn.com.mm.bean.Article;

final class SearchItemClickListener implements OnItemClickListener {
	final SearchActivity activity;
	private String backText;
	private Context context;

	public SearchItemClickListener(SearchActivity activity, String backText, Context context) {
		this.activity = activity;
		this.backText = backText;
		this.context = context;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// Positions at or beyond getCount are ignored.
		if (parent == null || position >= parent.getCount())
			return;
		Object item = parent.getItemAtPosition(position);
		Article article = null;
		String url = null;
		// Only Article items with a non-null URL open a screen. Anything else does nothing.
		if (item instanceof Article) {
			article = (Article) item;
			url = article.getUrl();
		}
		if (url != null) {
			Intent intent = new Intent(context, EntryActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			// Keyed by the Article class name, the same key MagazineItemClickListener uses.
			bundle.putSerializable(Article.class.getName(), article);
			bundle.putString("BACK_TEXT", backText);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}
	}
}
