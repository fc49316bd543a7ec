/*
 * Loads a product list section. It posts the progress view, reads the cached JSON for the section
 * type under the database lock, shows any cached articles, then updates the data.
 */
package cn.com.mm.ui.phone.home;

import cn.com.mm.cache.JsonCacheDao;

import com.mediapad.mmutils.MmUtils;

/**
 * 从缓存中加载列表
 * 
 */
final class PageLoadThread extends Thread {
	PageLoadThread(ProductListSection loading) {
		owner = loading;
	}

	public void run() {
		owner.handler.post(new ShowProgressRunnable(this));
		// 先显示缓存的记录
		synchronized (MmUtils.dbLock) {
			JsonCacheDao dao = new JsonCacheDao(true);
			try {
				owner.lastKey = dao.getJson(owner.type);
			} finally {
				dao.close();
			}
		}
		if (owner.lastKey != null) {
			owner.items = owner.parser.parseArticleList(owner.lastKey);
			owner.setupAdapter();
		}
		owner.updateData();
	}

	final ProductListSection owner;
}
