package cn.com.mm.ui.daily.activity;

import static cn.com.mm.ui.daily.activity.DailyHost.await;
import static cn.com.mm.ui.daily.activity.DailyHost.choose;
import static cn.com.mm.ui.daily.activity.DailyHost.open;
import static cn.com.mm.ui.daily.activity.DailyHost.started;
import static cn.com.mm.ui.daily.activity.DailyHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.ServerRule;
import cn.com.mm.bean.Article;
import cn.com.mm.cache.MyStoreDao;
import cn.com.mm.ui.daily.adapter.DailyArticleAdapter;
import cn.com.mm.ui.daily.adapter.DailyListAdapter;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The category pages: a section as a list, tag lists as cards, paging, tags, and favourites. */
@RunWith(RobolectricTestRunner.class)
public class DailyCategoryTest {

	@ClassRule
	public static ServerRule content = new ServerRule();

	@Before
	public void setUp() throws Exception {
		DailyHost.prepare(content);
		DailyHost.seenBefore();
	}

	/** The row of the list's n-th article (after the pull header and the page's own header). */
	static View row(CategoryActivity page, int n) {
		DailyHost.idle();
		return page.listView.getChildAt(n + 2 - page.listView.getFirstVisiblePosition());
	}

	/**
	 * The list has the adapter that the page's thread made over its n articles (the list has one
	 * from the start, and the thread sets the items before it posts their adapter).
	 */
	static boolean shows(CategoryActivity page, int n) {
		return page.listView.getAdapter().getCount() == 1 + n + 2;
	}

	@Test
	public void sectionsListTagsPageAsCardsAndATagReloads() throws Exception {
		MainActivity_daily main = open();
		CategoryActivity section = (CategoryActivity) choose(main, R.id.news_title);
		await(() -> section.items.size() == 4 && shows(section, 4));
		assertTrue(section.listAdapter instanceof DailyListAdapter);
		assertEquals("城市的早晨", ((TextView) row(section, 0).findViewById(R.id.daily_list_item_title_text_view)).getText().toString());

		CategoryActivity hot = (CategoryActivity) choose(main, R.id.menu_hotspot);
		await(() -> hot.items.size() == 10 && shows(hot, 10));
		assertTrue(hot.cardAdapter instanceof DailyArticleAdapter);
		assertEquals("the most discussed first", "城市的早晨", ((TextView) row(hot, 0).findViewById(R.id.title)).getText().toString());
		DailyHomeTest.scrollToEnd(hot.listView);
		await(() -> hot.items.size() == 16);
		DailyHomeTest.scrollToEnd(hot.listView);
		await(() -> hot.getString(R.string.end).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("the \"more\" footer goes", View.GONE, hot.listView.getChildAt(hot.listView.getChildCount() - 1).getVisibility());

		hot.listView.setSelection(0);
		tap(((ViewGroup) row(hot, 0).findViewById(R.id.tags_container)).getChildAt(0));
		await(() -> "新闻".equals(hot.title) && hot.items.size() == 2 && shows(hot, 2));
		assertTrue(hot.url.endsWith("tag=新闻"));

		// the tag's second article is an ad: its row shows its picture, and a tap on it opens the ad
		View ad = row(hot, 1).findViewById(R.id.image);
		assertTrue(ad.isShown());
		tap(ad);
		assertEquals("ad", started(hot).getStringExtra("type"));
	}

	@Test
	public void aNewIntentForAnOpenPageLoadsItsCategory() throws Exception {
		MainActivity_daily main = open();
		CategoryActivity hot = (CategoryActivity) choose(main, R.id.menu_hotspot);
		await(() -> hot.items.size() == 10 && shows(hot, 10));
		Intent news = new Intent(main, CategoryActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("isSubType", true)
				.putExtra("url", "http://www.dailyapi.example/api_app_ios_300.php?action=tag_article_list&tag=新闻");
		main.getLocalActivityManager().startActivity("hotspot", new Intent(news).putExtra("title", "新闻"));
		await(() -> "新闻".equals(hot.title) && hot.items.size() == 2 && shows(hot, 2));
		// a page started without a title takes a titled intent too
		CategoryActivity untitled = (CategoryActivity) main.getLocalActivityManager().startActivity("untitled",
				new Intent(news).putExtra("url", "http://www.dailyapi.example/api_app_ios_300.php?action=hot")).getContext();
		await(() -> untitled.items.size() == 10);
		ServerRule.awaitEnd(CategoryReloadRunnable.class.getName());
		main.getLocalActivityManager().startActivity("untitled", new Intent(news).putExtra("title", "新闻"));
		await(() -> "新闻".equals(untitled.title) && untitled.items.size() == 2 && shows(untitled, 2));
	}

	@Test
	public void favouritesListTheStoredOnesAndDeleteRemovesOne() throws Exception {
		MainActivity_daily main = open();
		CategoryActivity hot = (CategoryActivity) choose(main, R.id.menu_hotspot);
		// the thread's last step, under the cache lock, updates the stored favourites: the test's own come after
		await(() -> hot.items.size() == 10 && DailyHost.cached(hot.url) != null);
		MyStoreDao store = new MyStoreDao(false);
		store.insert((Article) hot.items.get(0));
		store.insert((Article) hot.items.get(1));
		store.close();

		CategoryActivity favourites = (CategoryActivity) choose(main, R.id.menu_favorite);
		await(() -> favourites.items.size() == 2 && shows(favourites, 2));
		Article first = (Article) favourites.items.get(0);
		TextView delete = (TextView) row(favourites, 0).findViewById(R.id.delete_archived_item);
		assertEquals(View.VISIBLE, delete.getVisibility());
		tap(delete);
		assertEquals(1, favourites.items.size());
		store = new MyStoreDao(true);
		assertEquals(1, store.getAll().size());
		assertFalse(store.existsByUrl(first.getUrl()));
		store.close();
	}
}
