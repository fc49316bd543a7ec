/*
 * RefreshListener that relays pull events to an EntryListView: downward pulls scroll it to the
 * top, and refreshes go to dispatchRefresh with the same direction flag.
 */
package cn.com.mm.ui.daily.view;

final class EntryListScrollCallback implements RefreshListener {
	final EntryListView entryList;

	EntryListScrollCallback(EntryListView view) {
		this.entryList = view;
	}

	public final void onPull(boolean pullDown) {
		if (pullDown)
			entryList.scrollToTop();
	}

	public final void onRefresh(boolean pullDown) {
		this.entryList.dispatchRefresh(pullDown);
	}
}
