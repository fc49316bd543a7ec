/*
 * Covers FavoriteManager, which records stars (action 1) and removals (action 2) on the device
 * under preference keys "daily_favorite_" plus the link id, with the action as prefix, and sends
 * them to the stub server when a login is stored. syncFavorites brings the server's favourites
 * into the MyStoreDao store and broadcasts "action.syn_favorite" so the list reloads. The helpers
 * localFavorites and star touch that store only while holding MmUtils.lock. A stored login whose
 * cookie the server does not know makes both recording and syncing show a login toast instead of
 * changing anything.
 */
package cn.com.mm.ui.daily;

import static cn.com.mm.ui.daily.Screens.toastSays;
import static cn.com.mm.ui.daily.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import cn.com.mm.ServerRule;
import cn.com.mm.bean.Article;
import cn.com.mm.cache.MyStoreDao;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.stub.server.DailyServices;
import cn.com.mm.stub.server.SocialServices;
import cn.com.mm.stub.server.UserApi;
import cn.com.mm.ui.daily.activity.LoginAct;
import cn.com.mm.ui.daily.favorites.FavoriteManager;
import cn.com.mm.ui.daily.favorites.LoginPrefs;

import com.mediapad.mmutils.MmUtils;

import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Favourites kept on the device and on the server, and their sync. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

	@ClassRule
	public static ServerRule content = new ServerRule();

	/**
	 * The stub's per-user favorites map is the server side that localFavorites is compared with.
	 */
	UserApi users;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		users = UserApi.register(content.server, SocialServices.register(content.server));
		DailyServices.register(content.server);
		// Stubs are registered before the requests are cleared, so a test sees only its own
		// requests.
		content.server.clearRequests();
	}

	static Set<String> localFavorites() {
		Set<String> ids = new TreeSet<>();
		// Store access is wrapped in MmUtils.lock, the same lock the test holds in star.
		synchronized (MmUtils.lock) {
			MyStoreDao store = new MyStoreDao(true);
			// A TreeSet holds the ids sorted and without duplicates, so the comparison with the
			// server's keys does not depend on order.
			for (Article a : store.getAll()) ids.add(a.getLinkId());
			store.close();
		}
		return ids;
	}

	/** The star of an article, as the reader's star button does it. */
	static void star(FavoriteManager favorites, String linkId) {
		// Saves only the listed article whose link id matches; if none matches, nothing is saved,
		// but the star is still recorded below.
		for (Object o : JsonParser.parseArticleList(HttpUtil.httpGet("http://www.appserver.example/json/list.json"))) {
			Article article = (Article) o;
			if (linkId.equals(article.getLinkId())) {
				synchronized (MmUtils.lock) {
					MyStoreDao store = new MyStoreDao(false);
					store.save(article);
					store.close();
				}
			}
		}
		favorites.recordFavorite(1, linkId);
	}

	@Test
	public void addRemoveAndSync() throws Exception {
		LoginAct login = AccountsTest.openLogin();
		AccountsTest.logIn(login, "reader@mail.example", "secret1");
		toastSays("登录成功");
		// keySet is a live view of the stub's map, so later checks see the server's changes
		// without reading it again.
		Set<String> onServer = users.users.get("reader@mail.example").favorites.keySet();

		FavoriteManager favorites = new FavoriteManager(login, new JsonParser(), new Handler(Looper.getMainLooper()));
		star(favorites, "101");
		// 102 is starred without saving its article and then removed; the server ends with 101
		// only, and the device keeps the removal.
		favorites.recordFavorite(1, "102");
		favorites.recordFavorite(2, "102");
		// the server records the removal's request before it removes
		until(() -> content.server.requests("/api_app_user.php").stream()
				.anyMatch(r -> "remove_favorite".equals(r.param("action"))) && !onServer.contains("102"));
		assertEquals(Set.of("101"), onServer);
		assertTrue(MmUtils.prefs.getString("daily_favorite_102", "").startsWith("2_"));

		// starred on another device, a daily article among them
		users.users.get("reader@mail.example").favorites.put("103", "2026-12-01 10:00:00");
		users.users.get("reader@mail.example").favorites.put("201", "2026-12-01 11:00:00");
		favorites.syncFavorites();
		until(() -> localFavorites().size() == 3);
		assertEquals(new TreeSet<>(onServer), localFavorites());
		// the favourites list is told to reload
		until(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "action.syn_favorite".equals(i.getAction())));
	}

	@Test
	public void favouritesOfAnUnknownLogin() throws Exception {
		// The application context and no stored login: nothing is sent to the server.
		FavoriteManager favorites = new FavoriteManager(RuntimeEnvironment.getApplication(), new JsonParser(),
				new Handler(Looper.getMainLooper()));
		favorites.recordFavorite(1, "101");
		favorites.syncFavorites();
		// the favourites' one thread has run what it was given once a task queued after it has run
		((ExecutorService) ReflectionHelpers.getStaticField(FavoriteManager.class, "executor")).submit(() -> { }).get();
		assertTrue("logged out: kept on the device only", content.server.requests("/api_app_user.php").isEmpty());
		// Even logged out, the star is kept in the preferences with action prefix 1.
		assertTrue(MmUtils.prefs.getString("daily_favorite_101", "").startsWith("1_"));

		// A login with a cookie the stub does not know, so the server refuses both calls that
		// follow.
		LoginPrefs.saveLogin("reader@mail.example", "secret1", "老读者", "cookie-expired", false);
		favorites.recordFavorite(1, "101");
		toastSays("请先登录");
		Screens.idle();
		// Clears the record's toast, so the next check can pass only on the toast the sync shows.
		org.robolectric.shadows.ShadowToast.reset();
		favorites.syncFavorites();
		toastSays("请先登录");
		// The refused sync added nothing, and 101 was never saved to the store because only
		// recordFavorite ran.
		assertTrue(localFavorites().isEmpty());
	}
}
