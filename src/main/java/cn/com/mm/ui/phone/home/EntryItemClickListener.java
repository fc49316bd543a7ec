/*
 * Opens the entry screen for a tapped article on the sub-list page, passing its URL, the whole
 * article keyed by the Article class name, and the page title as the back-button text.
 */
package cn.com.mm.ui.phone.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.bean.Article;
import cn.com.mm.ui.phone.EntryActivity;

// 用来监听列表页中的点击事件，执行打开新的Activity的动作
final class EntryItemClickListener implements AdapterView.OnItemClickListener {
	EntryItemClickListener(SubListPageView outer) {
		this.outer = outer;
	}

	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		// Nothing happens for a position not below the adapter count, or for a null item or a null
		// URL.
		if (adapterView != null && position < adapterView.getCount()) {
			Object item = adapterView.getItemAtPosition(position);
			if (item != null) {
				Article article = (Article) item;
				String url = article.getUrl();
				if (url != null) {
					Intent intent = new Intent(this.outer.context, EntryActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("url", url);
					bundle.putSerializable(Article.class.getName(), article);
					bundle.putString("BACK_TEXT", outer.titleText);
					intent.putExtras(bundle);
					outer.context.startActivity(intent);
				}
			}
		}
	}

	final SubListPageView outer;
}
