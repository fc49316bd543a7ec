/* Stand-in for the Umeng analytics SDK (obfuscated names as the app calls them): records nothing. */
package com.umeng.a;

import android.content.Context;

import java.util.Map;

public final class a_2 {

	private a_2() {
	}

	public static void a(boolean debug) {
	}

	public static void a(Context context) {
	}

	public static void b(Context context) {
	}

	public static void c(Context context) {
	}

	public static void a(Context context, String event) {
	}

	public static void b(Context context, String event) {
	}

	public static void c(Context context, String event) {
	}

	public static void a(Context context, String event, String label) {
	}

	public static void a(Context context, String event, Map map) {
	}
}
