/* Stand-in for Google Analytics v2's EasyTracker: records nothing. */
package com.google.analytics.tracking.android;

import android.content.Context;

public class EasyTracker {

	private static final EasyTracker instance = new EasyTracker();
	private static final EasyTracker tracker = new EasyTracker();

	public static EasyTracker getInstance() {
		return instance;
	}

	/**
	 * Returns a second EasyTracker, unlike the library, whose getTracker returns a Tracker.
	 */
	public static EasyTracker getTracker() {
		return tracker;
	}

	public void setContext(Context context) {
	}

	public void sendTiming(String category, long interval, String name, String label) {
	}
}
