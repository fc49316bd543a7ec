/*
 * Tests the home page inside the main screen against the stub server: the first load, paging by
 * scrolling to the end, pull-to-refresh, and an offline start served from the JSON cache. drag and
 * scrollToEnd produce touch gestures on the list. loaded tells when the first load has finished,
 * caching included. homeRequests counts the first-page index requests the server received, so that
 * a refresh can be told apart from paging.
 */
package cn.com.mm.ui.daily.activity;

import static cn.com.mm.ui.daily.activity.DailyHost.await;
import static cn.com.mm.ui.daily.activity.DailyHost.open;
import static cn.com.mm.ui.daily.activity.DailyHost.page;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import cn.com.mm.R;
import cn.com.mm.ServerRule;
import cn.com.mm.cache.JsonCacheDao;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home page: headline carousel and article list, cache first, paged, refreshed, offline. */
@RunWith(RobolectricTestRunner.class)
public class DailyHomeTest {

	@ClassRule
	public static ServerRule content = new ServerRule();

	@Before
	public void setUp() throws Exception {
		DailyHost.prepare(content);
		DailyHost.seenBefore();
	}

	/**
	 * Ten moves 40 ms apart and an up one second after the down make a slow drag.
	 */
	static void drag(ListView list, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int step = 1; step <= 10; step++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 40, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * step / 10, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	/**
	 * Scrolls to the last row and lets the list come to rest there; the page that asks for loads on
	 * a LoadMoreThread, which posts what it loaded and ends.
	 */
	static void scrollToEnd(ListView list) throws InterruptedException {
		list.setSelection(list.getCount() - 1);
		DailyHost.idle();
		// A short 20 px upward drag at the last row ends the scroll there, the point where the
		// page asks for more.
		drag(list, 300, 280);
		ServerRule.awaitEnd("cn.com.mm.listener.LoadMoreThread");
	}

	/**
	 * The URL under which the home page caches its first-page answer.
	 */
	static final String INDEX = "http://www.appserver.example/api_app_ios_300.php?action=index";

	/** The home page's load has ended: the list and the headlines are shown and, the thread's last step, the answer is cached. */
	static boolean loaded(HomePageAct home) {
		return home.newsList.getAdapter() != null && home.viewPager.getAdapter() != null && DailyHost.cached(INDEX) != null;
	}

	int homeRequests() {
		int n = 0;
		for (cn.com.mm.stub.server.StubServer.Request r : content.server.requests("/api_app_ios_300.php")) {
			// Paging requests carry a pagenum parameter; only requests without one count as
			// first-page loads from a start or refresh.
			if ("index".equals(r.param("action")) && r.param("pagenum") == null) n++;
		}
		return n;
	}

	@Test
	public void headlinesAndArticlesLoadPageRefreshAndShowFromTheCacheOffline() throws Exception {
		HomePageAct home = (HomePageAct) page(open());
		await(() -> loaded(home));
		assertEquals(20, home.headlineAdapter.getCount());
		assertEquals(2, home.moreLayout.getChildCount());
		assertEquals("城市的早晨", home.leftTab.getText().toString());
		assertEquals("一天开始的地方", home.rightTab.getText().toString());
		home.viewPager.setCurrentItem(home.viewPager.getCurrentItem() + 1);
		assertEquals("the title stays first after a swipe", "秋冬的颜色", home.leftTab.getText().toString());
		assertEquals("今年流行什么", home.rightTab.getText().toString());
		assertEquals(10, home.newsAdapter.getArticles().size());

		scrollToEnd(home.newsList);
		// The first 10 articles plus a second page of 2 give 12.
		await(() -> home.newsAdapter.getArticles().size() == 12);
		scrollToEnd(home.newsList);
		// A further scroll to the end brings the timeout toast rather than more rows.
		await(() -> RuntimeEnvironment.getApplication().getString(R.string.error_refresh_timeout_message)
				.equals(ShadowToast.getTextOfLatestToast()));

		int before = homeRequests();
		home.newsList.setSelection(0);
		DailyHost.idle();
		// Pulling down more than three header heights plus 60 px releases a refresh, which adds
		// exactly one first-page request.
		drag(home.newsList, 300, 300 + 3 * home.newsList.headerHeight + 60);
		await(() -> homeRequests() == before + 1);

		// With no active network, the next open has only the cache to show.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		HomePageAct offline = (HomePageAct) page(open());
		await(() -> offline.newsAdapter != null && RuntimeEnvironment.getApplication().getString(R.string.net_error)
				.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("城市的早晨", offline.leftTab.getText().toString());
		// The offline open sends no new first-page request.
		assertEquals(before + 1, homeRequests());
	}

	@Test
	public void aBlankCachedHomeGivesWayToTheServersCopy() throws Exception {
		JsonCacheDao cache = new JsonCacheDao(false);
		// An empty string cached for the index URL must not stand as the page: the open still
		// fetches and shows 10 articles.
		cache.saveJson(INDEX, "");
		cache.close();
		HomePageAct home = (HomePageAct) page(open());
		await(() -> home.newsAdapter != null && home.newsAdapter.getArticles().size() == 10);
	}
}
