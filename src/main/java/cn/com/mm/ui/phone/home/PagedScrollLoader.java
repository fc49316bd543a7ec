/*
 * Loads further pages of a product list section as the list scrolls, and moves the header along
 * with the list. onLoadMore reads the cached page, fetches the same key over HTTP, and prefers the
 * network page when it differs from the cache. It then posts either an append or an error message
 * to the handler. The loading flag stops loads from overlapping, and items carries the page to the
 * append step. onScroll slides the header and shifts the list's top margin while the header can be
 * seen.
 */
package cn.com.mm.ui.phone.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import cn.com.mm.R;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.listener.EndlessScrollListener;
import cn.com.mm.net.HttpUtil;

import com.mediapad.mmutils.MmUtils;

import java.util.List;

// 页面滚动加载
final class PagedScrollLoader extends EndlessScrollListener {
	PagedScrollLoader(ProductListSection owner) {
		this.owner = owner;
	}

	public void onLoadMore() {
		if (!loading) {
			loading = true;
			// Avoid duplicate loading on scroll；每次只加新数据，不删除旧的数据
			items = null;

			// show loading status
			String status = owner.context.getString(R.string.fmt_loading, owner.page);
			owner.handler.post(new ShowStatusRunnable(this, status));

			// 使用缓存交替模式加载更多数据
			String key = String.valueOf(owner.type) + owner.footerText + owner.page;

			// 取从网络上载下来的缓存数据
			String cacheJson;
			synchronized (MmUtils.dbLock) {
				JsonCacheDao dao = new JsonCacheDao(true);
				try {
					cacheJson = dao.getJson(key);
				} finally {
					dao.close();
				}
			}
			// 取缓存数据
			if (cacheJson != null && !cacheJson.trim().equals("")) {
				items = owner.parser.parseArticleList(cacheJson);
			}
			// 从网络上载下来最新的json数据，并比较
			Context context = owner.context;
			String pageJson = HttpUtil.httpGet(key);
			// The network page replaces the cached one only when there is no cache, or when the
			// trimmed cache is non-blank and differs from it. It is saved back only if it parses
			// to a non-empty list.
			if (pageJson != null && (cacheJson == null || cacheJson != null && !cacheJson.trim().equals("") && !cacheJson.trim().equals(pageJson))) {
				List parsed = owner.parser.parseArticleList(pageJson);
				if (parsed != null && !parsed.isEmpty()) {
					items = parsed;
					// 更换缓存数据
					synchronized (MmUtils.dbLock) {
						JsonCacheDao dao = new JsonCacheDao(false);
						try {
							dao.saveJson(key, pageJson);
						} finally {
							dao.close();
						}
					}
				}
			}

			if (items != null && !items.isEmpty()) {
				owner.handler.post(new AppendItemsRunnable(this));
				// The page number advances only after a non-empty page, so a page that failed is
				// requested again on the next load.
				owner.page++;
			} else {
				// 下载下来的数据是空的，这里显示加载失败的文字信息
				owner.handler.post(new ShowLoadErrorRunnable(this));

			}
			loading = false;
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (owner.listView != null && owner.listView.getCount() > 0 && owner.listView.getChildAt(0) != null) {
			float currentOffset = owner.listView.getChildAt(0).getTop();
			// While the first or second row is on screen and the header is not wholly scrolled
			// off, the header is shown and moved from the last offset to the current one, each
			// taken as a fraction of its height. The list's top margin follows the header.
			if (firstVisibleItem <= 1 && currentOffset > -owner.headerView.getMeasuredHeight()) { // 可以看到Header
				owner.headerView.setVisibility(View.VISIBLE);
				// 移动上下布局 Start
				TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
						lastOffset / owner.headerView.getMeasuredHeight(), Animation.RELATIVE_TO_SELF, currentOffset / owner.headerView.getMeasuredHeight());
				translateAnimation.setDuration(0);
				translateAnimation.setFillEnabled(true);
				translateAnimation.setFillBefore(true);
				translateAnimation.setFillAfter(true);
				owner.headerView.setAnimation(translateAnimation);
				// 移动上下布局 End

				// 移动被滚动布局 Start
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				layoutParams.setMargins(0, (int) (currentOffset + owner.headerView.getMeasuredHeight()), 0, 0);
				owner.listView.setLayoutParams(layoutParams);
				if (currentOffset == 0) { // 已滚动到顶端
					owner.listView.headerOffset = 0;
				} else { // 未滚动到顶端，让listview别被顶上去 Start
					owner.listView.headerOffset = (int) Math.abs(currentOffset);
				}
			} else if (lastOffset != 0) { // 不可以看到Header
				owner.headerView.setVisibility(View.GONE);
				owner.headerView.clearAnimation();

				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				layoutParams.setMargins(0, 0, 0, 0);
				owner.listView.setLayoutParams(layoutParams);

				// listview用来在列表滚动到顶端时，别被顶上去显示 Start
				if (firstVisibleItem <= 1) {
					owner.listView.headerOffset = owner.headerView.getMeasuredHeight();
				}
			}
			lastOffset = currentOffset;
		}
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	float lastOffset;
	boolean loading = false;
	List items = null;
	final ProductListSection owner;

}
