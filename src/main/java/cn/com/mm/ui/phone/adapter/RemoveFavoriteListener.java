/*
 * Handles the favorite button when the adapter lists stored favorites. It deletes the article's
 * URL from the store if it is present, then removes the row's item from the shared list and
 * refreshes the adapter.
 */
package cn.com.mm.ui.phone.adapter;

import android.view.View;
import android.widget.Toast;

import cn.com.mm.R;
import cn.com.mm.bean.Article;
import cn.com.mm.cache.MyStoreDao;
import com.mediapad.mmutils.MmUtils;

/**
 * 去除收藏的监听(用于已收藏的页面)
 */
final class RemoveFavoriteListener implements View.OnClickListener {
	final ArticleListAdapter owner;
	private final Article article;
	private final ArticleViewHolder holder;
	private final int position;

	RemoveFavoriteListener(ArticleListAdapter owner, Article article, ArticleViewHolder holder, int position) {
		this.owner = owner;
		this.article = article;
		this.holder = holder;
		this.position = position;
	}

	public final void onClick(View view) {
		// The toast reports removal by default; it switches to the fav string when the URL was not
		// stored.
		int i = R.string.remove_collected;
		synchronized (MmUtils.lock) {
			MyStoreDao collectedDao = new MyStoreDao(false);
			if (collectedDao.existsByUrl(article.getUrl())) {
				collectedDao.deleteByUrl(article.getUrl());
				holder.favoriteText.setText(owner.context.getString(R.string.remove_collected));
			} else {
				i = R.string.fav;
			}
			collectedDao.close();
		}
		// The item is removed by its bind-time position whether or not a store entry was deleted;
		// an index outside the list is skipped.
		if (owner.items != null && !owner.items.isEmpty()) {
			if (position >= 0 && position < owner.items.size()) {
				owner.items.remove(position);
			}
		}
		// Refreshing the adapter triggers new getView calls, so the remaining rows are rebound
		// with new positions.
		owner.notifyDataSetChanged();
		Toast.makeText(owner.context, i, 100).show();
	}
}
