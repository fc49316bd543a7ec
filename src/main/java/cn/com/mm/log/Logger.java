/*
 * Writes info and error lines to Logcat under one tag, each prefixed with the calling class and
 * method, so logInfo("x") called from Foo.bar logs "Foo.bar(): x".
 */
package cn.com.mm.log;

import android.util.Log;

public final class Logger {
	private static final String LOG_TAG = "bundpic app";

	public static void logInfo(String msg) {
		msg = buildLogMessage(msg);
		Log.i(LOG_TAG, msg);
	}

	public static void logError(String error) {
		error = buildLogMessage(error);
		Log.e(LOG_TAG, error);
	}

	private static String buildLogMessage(String message) {
		Throwable t = new Throwable();
		// index 2 is the caller of logInfo/logError
		StackTraceElement element = t.fillInStackTrace().getStackTrace()[2];
		return element.getClassName() + "." + element.getMethodName() + "(): " + message;
	}

}
