/*
 * Opens an article tapped in the home list in EntryActivity, passing the URL under "url", the
 * Article under its class name and the page's backText under BACK_TEXT.
 */
package cn.com.mm.ui.phone.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.bean.Article;
import cn.com.mm.ui.phone.EntryActivity;

/**
 * Item点击事件监听器
 */
final class HomeEntryClickListener implements AdapterView.OnItemClickListener 
{
	private final HomePage outer;
	
	HomeEntryClickListener(HomePage homePage) 
	{
		this.outer = homePage;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) 
	{
		// Out-of-range positions, non-Article items and articles without a URL start nothing; for
		// example, a position equal to getCount() is skipped.
		if (parent != null && position < parent.getCount())
		{
			Object item = parent.getItemAtPosition(position);
			Article entry = null;
			String url = null;
			if (item instanceof Article)
			{
				entry = (Article) item;
				url = entry.getUrl();
			}
			if (url != null)
			{
				Intent intent = new Intent(outer.context, EntryActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				bundle.putSerializable(Article.class.getName(), entry);
				bundle.putString("BACK_TEXT", outer.backText);
				intent.putExtras(bundle);
				outer.context.startActivity(intent);
			}
		}		
	}
}
