/*
 * Attaches the owner's adapter to its list and hides the loading container, completing a load on
 * the handler's thread.
 */
package cn.com.mm.ui.phone.home;

import android.view.View;

// 刷新列表
final class RefreshListRunnable implements Runnable {
	RefreshListRunnable(ProductListSection owner) {
		this.owner = owner;
	}

	public void run() {
		// 载入完成后显示
		owner.listView.setAdapter(owner.adapter);
		owner.container.setVisibility(View.GONE);
	}

	final ProductListSection owner;
}
