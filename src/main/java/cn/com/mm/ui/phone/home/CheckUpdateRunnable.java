/*
 * Reloads the stored article list under the shared database lock, and rebuilds the owner's adapter
 * only when the list's size changed or any position now holds a different URL.
 */
package cn.com.mm.ui.phone.home;

import java.util.List;

import cn.com.mm.bean.Article;
import cn.com.mm.cache.MyStoreDao;

import com.mediapad.mmutils.MmUtils;

// 检查新的内容并更新
final class CheckUpdateRunnable implements Runnable {
	CheckUpdateRunnable(ProductListSection owner) {
		this.owner = owner;
	}

	public void run() {
		List list;
		synchronized (MmUtils.dbLock) {
			MyStoreDao dao = new MyStoreDao(true);
			list = dao.getAll();
			dao.close();
		}
		boolean change = false;
		// A missing or empty stored list never replaces the articles already shown.
		if (list != null && !list.isEmpty()) {
			if (owner.items == null || owner.items.isEmpty() || list.size() != owner.items.size()) {
				owner.items = list;
				change = true;
			} else {
				for (int i = 0; i < list.size(); i++) {
					if (!((Article) list.get(i)).getUrl().equals(((Article) owner.items.get(i)).getUrl())) {
						owner.items = list;
						change = true;
						break;
					}
				}
			}
		}
		if (change) {
			owner.setupAdapter();
		}
	}

	final ProductListSection owner;
}
