/*
 * Receives the article of a row whose share-count text was tapped.
 */
package cn.com.mm.ui.phone.adapter;

import cn.com.mm.bean.Article;

public interface ItemCallback {

	void onItemSelected(Article article);
}
