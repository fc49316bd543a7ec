/*
 * Callback that MyViewGroup.scrollToPage calls with the new page index as soon as a page change
 * starts.
 */
package cn.com.mm.ui.phone.view.album;

public interface PageSelectListener {

	public abstract void onPageSelected(int i);
}
