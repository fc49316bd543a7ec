/*
 * Caches one ArticleAdapter row's image and title views, stored as that row's tag.
 */
package cn.com.mm.ui.pad.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ArticleViewHolder {
	ImageView image;
	TextView title;
	final ArticleAdapter owner;
	
	ArticleViewHolder(ArticleAdapter adapter) {
		owner = adapter;
	}
}
