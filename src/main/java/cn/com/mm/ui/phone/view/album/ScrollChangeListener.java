/*
 * Receives vertical offsets from MyScrollView on each scroll change: the new scrollY and the
 * previous one.
 */
package cn.com.mm.ui.phone.view.album;

public interface ScrollChangeListener {

	public abstract void onScrollChanged(int scrollY, int oldScrollY);
}
