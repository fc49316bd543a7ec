/* Stand-in for the Umeng analytics SDK: records nothing. */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

	private MobclickAgent() {
	}

	/**
	 * Umeng's agent begins session tracking here; this stub doesn't.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEventBegin(Context context, String event, String label) {
	}

	public static void onEventEnd(Context context, String event, String label) {
	}
}
