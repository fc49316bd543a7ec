/*
 * Turns a selected article into a row for a new product list section. It trims the flipper down to
 * its first child, builds the section on the same flipper, shows the next child and starts it.
 */
package cn.com.mm.ui.phone.home;

import cn.com.mm.bean.Article;
import cn.com.mm.cache.model.CacheRow;
import cn.com.mm.ui.phone.adapter.ItemCallback;

// 打开新的页面
final class ItemSelectListener implements ItemCallback {
	ItemSelectListener(ProductListSection owner) {
		this.owner = owner;
	}

	public void onItemSelected(Article article) {
		// 构造成CacheRow
		CacheRow row = new CacheRow();
		row.url = "";
		// Only the text after the first '#' is kept, so a link "a#b" gives the content "b".
		if (article.getLink().indexOf("#") != -1) {
			row.content = article.getLink().substring(article.getLink().indexOf("#") + 1);
		} else {
			row.content = article.getLink();
		}
		row.path = article.getPath();
		row.status = 0;

		while (owner.flipper.getChildCount() > 1) {
			owner.flipper.removeViewAt(1);
		}
		owner.flipper.setInAnimation(owner.slideInAnim);
		owner.flipper.setOutAnimation(owner.slideOutAnim);
		ProductListSection page = new ProductListSection(owner.context, row, owner.flipper, owner.handler);
		owner.flipper.showNext();
		// 显示页面
		page.start2();
	}

	final ProductListSection owner;
}
