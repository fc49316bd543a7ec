/*
 * Receives the first visible position and the visible child count when scrolling stops.
 */
package cn.com.mm.listener;

public interface PositionListener {

	public void onPositionChanged(int firstVisibleItem,int visibleItemCount);
}
