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
	public final void onItemClick(AdapterView arg0, View arg1, int arg2,
			long arg3) {
		if (arg0 != null && arg2 < arg0.getCount())
		{
			// Every row is cast to Article. A null entry or URL opens nothing.
			Article entry = (Article) arg0.getItemAtPosition(arg2);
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
