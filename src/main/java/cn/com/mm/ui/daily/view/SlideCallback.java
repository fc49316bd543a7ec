/*
 * Receives horizontal scroll distances and an open request from a sliding gesture.
 */
package cn.com.mm.ui.daily.view;

public abstract interface SlideCallback {
	
	public abstract void onSlideScroll(float deltaX);
	
	public abstract void onSlideOpen();

}
