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
	private Context context;
	private String title;
	
	public SearchResultItemClickListener(SearchPageView owner, String title, Context context) {
		this.owner = owner;
		this.title = title;
		this.context = context;
	}

	@Override
	public final void onItemClick (AdapterView parent, View v, int position, long id) {
		// Positions at or past the item count are ignored.
		if (parent == null || position >= parent.getCount()) {
			return;
		}

		final Object o = parent.getItemAtPosition(position);
		final Article a;
		String url = null;
		// Rows that are not articles have no URL and are ignored below.
		if (o instanceof Article) {
			a = (Article)o;
			url = a.getUrl();
		} else {
			a = null;
		}
		if (url == null) {
			return;
		}

		// Uses the context passed in, not owner.context. The back text is the title given to the
		// constructor.
		final Intent i =
				new Intent(context, EntryActivity.class);
		final Bundle b = new Bundle();
		b.putString("url", url);
		b.putSerializable(Article.class.getName(), a);
		b.putString("BACK_TEXT", this.title);
		i.putExtras(b);
		context.startActivity(i);
	}
}
