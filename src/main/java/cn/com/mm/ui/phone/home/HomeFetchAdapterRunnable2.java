/*
 * Posted after the network fetch yields articles, it attaches whatever resultAdapter the page
 * holds at run time to the result list.
 */
package cn.com.mm.ui.phone.home;

/**
 * 设置真实栏目结果集adapter
 */
final class HomeFetchAdapterRunnable2 implements Runnable {
	private final HomeFetchThread outer;

	HomeFetchAdapterRunnable2(HomeFetchThread homeFetchThread) {
		this.outer = homeFetchThread;
	}

	@Override
	public final void run() {
		outer.outer.outer.resultList.setAdapter(outer.outer.outer.resultAdapter);
	}
}
