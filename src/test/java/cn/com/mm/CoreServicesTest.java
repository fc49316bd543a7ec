/*
 * Exercises the app's HTTP helpers, JSON parsers, database access objects and image loader under
 * Robolectric. A StubServer started by ServerRule on src/test/content records the requests made to
 * the example hosts. Tests read back the method, host and parameters of each recorded request, or
 * compare results with the files in that folder. Each test starts with external storage reported
 * as mounted.
 */
package cn.com.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.os.Environment;

import cn.com.mm.bean.Article;
import cn.com.mm.cache.DownloadCacheDao;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.cache2.SharedValue;
import cn.com.mm.cache.MyStoreDao;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.stub.server.StubServer;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreServicesTest {

	/**
	 * As a class rule, the server starts once before the first test and stops after the last.
	 */
	@ClassRule
	public static ServerRule content = new ServerRule();

	/**
	 * Base address of the JSON documents; each test appends a file name from the content folder.
	 */
	static final String JSON = "http://www.appserver.example/json/";

	/**
	 * Runs before every test, so code that checks the storage state finds the SD card mounted.
	 */
	@Before
	public void mountSdCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void httpUtilReadsPostsAndDownloads() throws Exception {
		// httpGet returns the body as text; home.json is expected to open with its headline key.
		String home = HttpUtil.httpGet(JSON + "home.json");
		assertTrue(home.startsWith("{\"headline\""));

		Map<String, String> form = new HashMap<>();
		form.put("action", "login");
		form.put("email", "读者@mail.example");
		HttpUtil.httpPost("http://www.daily-app.example/api_app_user.php", form);
		// requests(path) lists what reached that path; get(0) is the first. The form must arrive
		// as POST parameters with the non-ASCII address intact.
		StubServer.Request posted = content.server.requests("/api_app_user.php").get(0);
		assertEquals("POST", posted.method);
		assertEquals("读者@mail.example", posted.param("email"));

		// The target sits in a "d" folder under the cache directory.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "d/a.png");
		assertTrue(HttpUtil.downloadFile("http://www.appserver.example/img/a.png", file.getPath()));
		// The downloaded size must equal the source file's size byte for byte.
		assertEquals(new File("src/test/content/files/img/a.png").length(), file.length());
		// A missing file must throw IOException and leave no partial file behind.
		try {
			HttpUtil.downloadFile("http://www.appserver.example/img/none.png", file.getParent() + "/none.png");
			fail("a missing file reports failure");
		} catch (IOException expected) {
			assertFalse(new File(file.getParent(), "none.png").exists());
		}
	}

	@Test
	public void httpGetDropsTheFirstCharacterOfAnythingButJson() {
		// a body that is not a JSON array or object loses its first character (a BOM)
		assertEquals("[{\"error\":\"bom\"}]", HttpUtil.httpGet(JSON + "bom.txt"));
		// A missing document gives null, not an exception.
		assertNull("not found", HttpUtil.httpGet(JSON + "none.json"));
		// httpGetText keeps the body as it is
		assertEquals("\ufeff[{\"error\":\"bom\"}]", HttpUtil.httpGetText(JSON + "bom.txt"));
	}

	@Test
	public void adReportsGoToTheAdServer() throws Exception {
		// Ad id "21" and action 1 must reach api.adserver.example as the ad_id and action
		// parameters.
		HttpUtil.reportAdAction("21", RuntimeEnvironment.getApplication(), 1);
		StubServer.Request report = content.server.requests("/ad_report.php").get(0);
		assertEquals("api.adserver.example", report.host);
		assertEquals("21", report.param("ad_id"));
		assertEquals("1", report.param("action"));
	}

	@Test
	public void parsersReadEachDocumentShape() {
		// parseHomeNews returns a map whose "topnews" entry is a list of Article.
		Map home = JsonParser.parseHomeNews(HttpUtil.httpGet(JSON + "home.json"));
		List top = (List) home.get("topnews");
		assertEquals(2, top.size());
		Article a = (Article) top.get(0);
		assertEquals("文章2", a.getTitle());
		assertEquals("style", a.category);
		// The first image's width, 30, is read from home.json into the Article.
		assertEquals(30, a.getImages().get(0).getWidth());

		List list = JsonParser.parseArticleList(HttpUtil.httpGet(JSON + "list.json"));
		assertEquals(3, list.size());
		List channels = JsonParser.parseColumns(HttpUtil.httpGet(JSON + "columns.json"));
		assertEquals(2, ((cn.com.mm.bean.Channel) channels.get(1)).getItems().size());
		assertEquals("新闻", JsonParser.parseColumn(HttpUtil.httpGet(JSON + "columns.json")).getName());
		// parseColumnMap keys channels by id as a string, here "6".
		Map columnMap = JsonParser.parseColumnMap(HttpUtil.httpGet(JSON + "list.json"));
		assertEquals(1, ((cn.com.mm.bean.Channel) columnMap.get("6")).getItems().size());

		assertEquals("张三", ((cn.com.mm.ui.daily.model.Comment) JsonParser
				.parseArticleDetail(HttpUtil.httpGet(JSON + "detail.json")).comments.get(0)).getUserName());
		assertEquals(2, JsonParser.parseComments(HttpUtil.httpGet(JSON + "comments.json")).size());
		cn.com.mm.bean.AlbumBean album = (cn.com.mm.bean.AlbumBean) JsonParser
				.parseFeaturedArticles(HttpUtil.httpGet(JSON + "albums.json")).get(0);
		assertEquals("文章6", album.getArticle().getTitle());
		assertEquals("图一", ((cn.com.mm.bean.ImageItem) JsonParser.parsePhotos(HttpUtil.httpGet(JSON + "photos.json")).get(0)).getTitle());
		cn.com.mm.bean.CategoryItem serial = (cn.com.mm.bean.CategoryItem) JsonParser
				.parseSerials(HttpUtil.httpGet(JSON + "serials.json")).get(0);
		assertEquals("12", serial.getAuthor());
		assertEquals(1, JsonParser.parseSerialCovers(HttpUtil.httpGet(JSON + "covers.json")).size());
		assertEquals("11", ((cn.com.mm.ui.daily.model.MediaItem) JsonParser.parseMediaItems(HttpUtil.httpGet(JSON + "ads.json")).get(0)).adId);
		assertEquals("http://www.adserver.example/page.html", ((cn.com.mm.bean.AdConfig) JsonParser
				.parseAdConfigs(HttpUtil.httpGet(JSON + "adconfigs.json")).get(0)).getUrl());
		// parseAd's result keeps the ad image URL in its language field.
		assertEquals("http://www.adserver.example/img/a.png", JsonParser.parseAd(HttpUtil.httpGet(JSON + "startup_ad.json")).language);
		assertEquals("3.1", JsonParser.parseUpdateInfo(HttpUtil.httpGet(JSON + "update.json")).get("version"));
		assertEquals("没有找到相关文章", JsonParser.parseError(HttpUtil.httpGet(JSON + "error.json")));
		assertEquals(1, JsonParser.parseSerialChapters(HttpUtil.httpGet(JSON + "catalog.json")).size());
		assertEquals(1, JsonParser.parseCatalogue(HttpUtil.httpGet(JSON + "catalogue.json")).getCatalogs().size());
	}

	@Test
	public void parserFallbacks() {
		// one article without a title discards the whole home page
		assertNull(JsonParser.parseHomeNews(HttpUtil.httpGet(JSON + "home_untitled.json")));
		// the start-up ad keeps what was read before the first missing key
		cn.com.mm.bean.AppConfig partial = JsonParser.parseAd(HttpUtil.httpGet(JSON + "startup_ad_partial.json"));
		// updateFlag was read before the missing key, so it is kept while language stays "".
		assertEquals("YES", partial.updateFlag);
		assertEquals("", partial.language);
		// a catalogue keeps untitled articles as null entries
		List group = (List) JsonParser.parseCatalogue(HttpUtil.httpGet(JSON + "catalogue.json")).getSections().get("新闻");
		assertNull(group.get(1));
		// an update answer that is not an object gives null; a list of errors gives its text
		assertNull(JsonParser.parseUpdateInfo("[]"));
		assertNull(JsonParser.parseError("{}"));
		// Text that is not JSON gives an empty list rather than null or an exception.
		assertTrue(JsonParser.parseAdConfigs("not json").isEmpty());
	}

	@Test
	public void daosStoreFindListAndClear() {
		// The first article of list.json is used as the row to store.
		Article article = (Article) JsonParser.parseArticleList(HttpUtil.httpGet(JSON + "list.json")).get(0);
		MyStoreDao store = new MyStoreDao(true);
		assertTrue(store.insert(article));
		assertTrue(store.existsByUrl(article.getUrl()));
		assertEquals("文章1", store.findByUrl(article.getUrl()).getTitle());
		assertEquals(1, store.getAll().size());
		// Images come back with their widths after the database round trip.
		assertEquals(30, store.findByUrl(article.getUrl()).getImages().get(0).getWidth());
		store.deleteByUrl(article.getUrl());
		assertFalse(store.existsByUrl(article.getUrl()));
		store.close();

		JsonCacheDao cache = new JsonCacheDao(false);
		// Saving twice under the same URL replaces the first value, so the later "{"v":2}" is read
		// back.
		cache.saveJson(JSON + "home.json", "{\"v\":1}");
		cache.saveJson(JSON + "home.json", "{\"v\":2}");
		assertEquals("{\"v\":2}", cache.getJson(JSON + "home.json"));
		cache.clear();
		assertNull(cache.getJson(JSON + "home.json"));
		cache.close();

		// saveOrUpdate takes the URL, a timestamp and a downloaded count; the second call updates
		// the same row.
		DownloadCacheDao downloads = new DownloadCacheDao();
		downloads.saveOrUpdate(JSON + "list.json", "1", 0);
		downloads.saveOrUpdate(JSON + "list.json", "2", 1);
		assertEquals("2", downloads.findByUrl(JSON + "list.json").getTimestamp());
		assertEquals(1, downloads.findByUrl(JSON + "list.json").getDownloaded());
		// cache mode 0 stores nothing
		SharedValue.getInstance().setValue(0);
		downloads.saveOrUpdate(JSON + "home.json", "1", 1);
		assertNull(downloads.findByUrl(JSON + "home.json"));
		downloads.close();
	}

	@Test
	public void imageLoaderDownloadsOnceThenReadsItsCache() throws Exception {
		String url = "http://www.photoalbum.example/img/a.png";
		ImageLoader loader = new ImageLoader();
		Bitmap[] loaded = new Bitmap[1];
		// With nothing cached, loadBitmapAsync returns null and delivers the bitmap later through
		// the callback on the main looper, which idleUntil runs.
		assertNull(loader.loadBitmapAsync(url, (bitmap, result) -> loaded[0] = bitmap));
		ServerRule.idleUntil(() -> loaded[0] != null);
		assertEquals(8, loaded[0].getWidth());
		// Once cached, the same Bitmap comes back at once and the callback must not run.
		assertSame(loaded[0], loader.loadBitmapAsync(url, (bitmap, result) -> fail("cached")));
		// a new loader reads the file it stored
		assertNotNull(ImageLoader.loadBitmap(url));
		// Counting requests to the photo host proves the image was fetched from the network only
		// once.
		assertEquals(1, content.server.requests("/img/a.png").stream()
				.filter(r -> r.host.equals("www.photoalbum.example")).count());
	}
}
