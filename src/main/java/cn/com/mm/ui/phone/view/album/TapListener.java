package cn.com.mm.ui.phone.view.album;

public interface TapListener {

	/**
	 * visible is the controls-visible state before this tap flips it.
	 */
	public abstract void onToggle(boolean visible);
}
