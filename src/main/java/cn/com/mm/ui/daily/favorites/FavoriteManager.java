/*
 * Records favorite changes locally and, for a logged-in user, queues matching server requests.
 * recordFavorite stores the change in shared preferences, then submits an AddFavoriteTask or
 * RemoveFavoriteTask to one static single-thread executor; syncFavorites submits a
 * FavoriteSyncTask to the same executor. Because every manager shares that executor, queued
 * requests run one at a time in submission order. The tasks read context and handler back from the
 * manager to show their toasts.
 */
package cn.com.mm.ui.daily.favorites;

import android.content.Context;
import android.os.Handler;

import com.mediapad.mmutils.MmUtils;
import cn.com.mm.json.parser.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FavoriteManager {
	Context context;
	JsonParser listener;
	Handler handler;
	private static String keyPrefix = "daily_favorite_";
	/**
	 * Shared by every instance; ensureExecutor replaces it only after it has been shut down and
	 * all its tasks have finished.
	 */
	private static ExecutorService executor = Executors.newSingleThreadExecutor();

	private static void ensureExecutor() {
		if (executor == null || executor.isTerminated()) {
			executor = Executors.newSingleThreadExecutor();
		}
	}

	public FavoriteManager(Context context,
			JsonParser listener, Handler handle) {
		this.context = context;
		this.listener = listener;
		this.handler = handle;
	}

	/**
	 * A user counts as logged in when the stored nickname is non-empty.
	 */
	public final void syncFavorites() {
		if (LoginPrefs.getNickname() != null &&
				!LoginPrefs.getNickname().equals("")) {
			ensureExecutor();
			executor.execute(new FavoriteSyncTask(this));
		}
	}

	/**
	 * The preference key is "daily_favorite_" plus the link id, and the value is the action, "_"
	 * and a yyyy-MM-dd HH:mm:ss time, e.g. "1_" followed by that time for action 1; the same time
	 * string goes to the server. Actions other than 1 and 2 are stored locally only.
	 */
	public final void recordFavorite(final int action,
			final String linkId) {
		try {
			final long timestamp = System.currentTimeMillis();
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			String date = sdf.format(new Date(timestamp));
			MmUtils.editor.putString(FavoriteManager.keyPrefix
					+ linkId, action + "_" + date);
			MmUtils.editor.commit();
			final List linkIds = new ArrayList();
			linkIds.add(linkId);
			final List dates = new ArrayList();
			dates.add(date);
			if (action == 1) {
				if (LoginPrefs.getNickname() != null &&
						!LoginPrefs.getNickname().equals("")) {
					ensureExecutor();
					FavoriteManager.executor
							.execute(new AddFavoriteTask(this, linkIds, dates));
				}
			} else if (action == 2) {
				if (LoginPrefs.getNickname() != null &&
						!LoginPrefs.getNickname().equals("")) {
					ensureExecutor();
					FavoriteManager.executor
							.execute(new RemoveFavoriteTask(this, linkIds));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
