package cn.com.mm.ui.daily.view;

/**
 * Told of a finished pull on an EntryListView: direction 1 for the header (previous), 2 for the
 * footer (next).
 */
public abstract interface RefreshableView
{
	public abstract void onPullAction(int direction);
}
