/*
 * Holds a fixed reference to an EntryActivity and has no behaviour of its own.
 */
package cn.com.mm.ui.phone;

final class EntryActivityRef {
	final EntryActivity activity;

	EntryActivityRef(EntryActivity activity) {
		this.activity = activity;
	}
}
