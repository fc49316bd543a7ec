/* Stand-in for the maker's library: its database lock, the same object as MmUtils.lock. */
package com.mediapad.mmutils;

public final class DbLock {

	public static final Object LOCK = MmUtils.lock;

	private DbLock() {
	}
}
