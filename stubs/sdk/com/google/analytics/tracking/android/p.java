/* Stand-in for Google Analytics v2 (obfuscated names as the app calls them): records nothing. */
package com.google.analytics.tracking.android;

import android.content.Context;

public class p {

	private static final p instance = new p();

	public static p a() {
		return instance;
	}

	public static p b() {
		return instance;
	}

	public void a(Context context) {
	}

	public void a(String category, String action, String label) {
	}

	public void a(String category, long interval, String name, String label) {
	}

	public void b(String network, String action, String target) {
	}

	public void c(String page) {
	}
}
