/*
 * Opens an article tapped in the stored-articles list in EntryActivity, passing its URL and the
 * Article but no back text. The activity is started for a result with request code 4, which comes
 * back to the hosting activity.
 */
package cn.com.mm.ui.phone.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.bean.Article;
import cn.com.mm.ui.phone.EntryActivity;

/**
 * Item点击事件监听
 */
final class MainItemClickListener implements AdapterView.OnItemClickListener
{
	private final MainPage outer;

	MainItemClickListener(MainPage mainPage)
	{
		this.outer = mainPage;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Positions at or past the count, null items and null URLs open nothing.
		if (parent != null && position < parent.getCount())
		{
			Article entry = (Article) parent.getItemAtPosition(position);
			if (entry != null)
			{
				String url = entry.getUrl();
				if (url != null) {
					Intent intent = new Intent(outer.context, EntryActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("url", url);
					bundle.putSerializable(Article.class.getName(), entry);

					intent.putExtras(bundle);

					((Activity) outer.context).startActivityForResult(intent, 4);
				}
			}
		}
	}

}
