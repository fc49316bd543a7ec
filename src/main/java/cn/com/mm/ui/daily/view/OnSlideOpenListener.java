/*
 * Callback interface with one no-argument hook, onSlideOpen.
 */
package cn.com.mm.ui.daily.view;

public interface OnSlideOpenListener {

	void onSlideOpen();
	
}
