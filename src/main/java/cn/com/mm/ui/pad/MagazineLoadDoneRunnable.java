/*
 * Posted once the cache read finishes, whether or not it found data, to show the activity's loader
 * on the UI thread.
 */
package cn.com.mm.ui.pad;

// 缓存读取结束后执行
final class MagazineLoadDoneRunnable implements Runnable {
	final MagazineLoadThread owner;

	MagazineLoadDoneRunnable(MagazineLoadThread owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.loader.show();
	}
}
