/*
 * Toggles whether the bound article is stored as a favorite when its favorite text is tapped. It
 * updates the row's text and shows a toast naming the result.
 */
package cn.com.mm.ui.phone.adapter;

import android.view.View;
import android.widget.Toast;

import cn.com.mm.R;
import cn.com.mm.bean.Article;
import cn.com.mm.cache.MyStoreDao;
import com.mediapad.mmutils.MmUtils;

final class FavoriteToggleListener implements View.OnClickListener {
	final ArticleListAdapter owner;
	private final Article article;
	private final ArticleViewHolder holder;

	FavoriteToggleListener(ArticleListAdapter owner, Article article,
			ArticleViewHolder holder) {
		this.owner = owner;
		this.article = article;
		this.holder = holder;
	}

	public void onClick(View view) {
		// Holding MmUtils.lock across the existence check, the write and close keeps other holders
		// of that lock, such as getView, from running in between.
		synchronized (MmUtils.lock) {
			MyStoreDao collectedDao = new MyStoreDao(false);
			int i;
			if (collectedDao.existsByUrl(article.getUrl())) {
				collectedDao.deleteByUrl(article.getUrl());
				i = R.string.remove_collected;
				holder.favoriteText.setText(owner.context.getString(R.string.fav));
			} else {
				// Inserts the full Article when it is not stored, and deletes by URL otherwise.
				collectedDao.insert(article);
				i = R.string.has_collected;
				holder.favoriteText.setText(owner.context.getString(R.string.faved));
			}
			collectedDao.close();
			Toast.makeText(owner.context, i, 100).show();
		}
	}
}
