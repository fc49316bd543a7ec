/*
 * Callback a pull header uses to report drag progress and a started refresh.
 */
package cn.com.mm.ui.daily.view;

public abstract interface RefreshListener {

	/**
	 * 正在下拉刷新
	 */ 
	public abstract void onPull(boolean pullDown);

	/**
	 * 刷新
	 */ 
	public abstract void onRefresh(boolean pullDown);

}
