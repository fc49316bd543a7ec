/*
 * Posted to the handler once the cached channel articles are parsed, it attaches the page's
 * current resultAdapter to the result list.
 */
package cn.com.mm.ui.phone.home;

/**
 * 设置持久化缓存的栏目结果集adapter
 */
final class HomeFetchAdapterRunnable implements Runnable {
	private final HomeFetchThread outer;

	HomeFetchAdapterRunnable(HomeFetchThread homeFetchThread) {
		this.outer = homeFetchThread;
	}

	@Override
	public final void run() {
		outer.outer.outer.resultList.setAdapter(outer.outer.outer.resultAdapter);
	}
}
