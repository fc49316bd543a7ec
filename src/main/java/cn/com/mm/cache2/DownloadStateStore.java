/*
 * Records per-path download state (save time, completion flag and a udid) under keys made of the
 * path plus a suffix, and answers expiry, completion and udid checks from those same keys.
 */
package cn.com.mm.cache2;

import cn.com.mm.ui.daily.DailyLog;

import com.mediapad.mmutils.MmUtils;

public final class DownloadStateStore {

	public static void saveDownloadState(final String path, final boolean isComplete,
			final long udid) {

		MmUtils.editor.putLong(path + "_time", System.currentTimeMillis());
		MmUtils.editor.putBoolean(path + "_isComplete", isComplete);
		MmUtils.editor.putLong(path + "_udid", udid);
		MmUtils.editor.commit();
	}

	public static boolean isDownloadExpired(final String path) {

		DailyLog.error(path);
		final long previousTime = MmUtils.preferences.getLong(path + "_time", 0);
		// Only incomplete downloads expire, once more than 120000 ms have passed; a path never
		// saved reads time 0 and so counts as expired.
		if (!MmUtils.preferences.getBoolean(path + "_isComplete", false))
			return System.currentTimeMillis() - previousTime > 120000;
		else
			return false;
	}

	public static boolean isSameUdid(final String path, final long udid) {

		// The passed udid doubles as the default, so a path with no saved udid always counts as
		// the same.
		final long previousMUdid = MmUtils.preferences.getLong(path + "_udid", udid);
		return udid == previousMUdid;

	}

	public static boolean isDownloadComplete(final String path) {

		return MmUtils.preferences.getBoolean(path + "_isComplete", false);
	}

}
