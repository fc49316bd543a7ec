/*
 * Stand-in for the maker's utility library (com.mediapad.mmutils), which is not published.
 * It holds what the app calls: one lock object under all its names, and one SharedPreferences
 * under all its names.
 */
package com.mediapad.mmutils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class MmUtils {

	/** The one lock the DAOs share, under each name the app uses. */
	public static final Object lock = new Object();
	public static final Object dbLock = lock;
	public static final Object LOCK = lock;

	/** The library's preferences, under each name the app uses. */
	public static SharedPreferences prefs;
	public static SharedPreferences preferences;
	public static SharedPreferences.Editor editor;

	/** The push service's start intent, once started. */
	public static Intent serviceIntent;

	public static Class<?> pushActivity;
	public static String pushAction;

	private MmUtils() {
	}

	public static void init(Context context, String appKey, String appSecret, String appId) {
		prefs = context.getSharedPreferences("mmutils", Context.MODE_PRIVATE);
		preferences = prefs;
		editor = prefs.edit();
	}

	public static void setPushActivity(Class<?> activity, String action) {
		pushActivity = activity;
		pushAction = action;
	}
}
