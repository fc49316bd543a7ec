/*
 * Loads the next page of a sub-list as the list scrolls. The key is path + empty text + page
 * number. It posts AddItemsTask for any cached page, then fetches the same key over HTTP. A
 * non-empty result is appended to a copy of the shown items, posted with SetItemsTask, and cached.
 */
package cn.com.mm.ui.phone.home;

import android.content.Context;

import java.util.List;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.listener.EndlessScrollListener;
import cn.com.mm.net.HttpUtil;

import com.mediapad.mmutils.MmUtils;

// 使用滚动器监控，加载不同页的列表数据
final class SubListLoadTask extends EndlessScrollListener {
	SubListLoadTask(SubListPageView outer) {
		this.outer = outer;
	}

	public void onLoadMore() {
		// This copy is taken before either source is read.
		List list = this.outer.adapter.copyItems();
		// 获取缓存数据
		String key = this.outer.path + this.outer.emptyText + this.outer.pageNumber;
		String json = null;
		String resultJson;
		synchronized (MmUtils.dbLock) {
			JsonCacheDao dao = new JsonCacheDao(true);
			try {
				json = dao.getJson(key);
			} finally {
				dao.close();
			}
		}
		// 加载最新页
		if (json != null) {
			this.result = this.outer.parser.parseArticleList(json);
			if (this.result != null) {
				this.outer.handler.post(new AddItemsTask(this));
			}
		}
		Context context = this.outer.context;
		resultJson = HttpUtil.httpGet(key);
		if (resultJson != null) {
			this.result = this.outer.parser.parseArticleList(resultJson);
			if (this.result != null && !result.isEmpty()) {
				list.addAll(result);
				// 追加新的一页数据并刷新列表
				this.outer.handler.post(new SetItemsTask(this, list));
				// 更新缓存记录
				synchronized (MmUtils.dbLock) {
					JsonCacheDao dao = new JsonCacheDao(false);
					try {
						dao.saveJson(key, resultJson);
					} finally {
						dao.close();
					}
				}
			}
		}
		// If the network response parsed, result holds it, even when it is empty; otherwise result
		// is the cached page. An empty result posts ShowToastTask, and anything else posts
		// ShowPageCountTask.
		if (this.result == null || this.result.isEmpty()) {// 如果仍然是空则提示信息
			this.outer.handler.post(new ShowToastTask(this));
		} else {
			this.outer.handler.post(new ShowPageCountTask(this));
		}
		return;
	}

	List result = null;
	final SubListPageView outer;
}
