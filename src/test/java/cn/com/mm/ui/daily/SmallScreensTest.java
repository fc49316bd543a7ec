/*
 * Robolectric tests of the daily app's small single-purpose screens: the in-app browser, the
 * article link screen with its PDF and error handling, the video player and the picture thumbnail
 * grid. Each screen is started from an intent carrying its URL or list. Its WebView or VideoView
 * callbacks are called by hand through Robolectric's shadows, and the test checks what becomes
 * visible, what is loaded and what result the screen ends with.
 */
package cn.com.mm.ui.daily;

import static cn.com.mm.ui.daily.Screens.YES;
import static cn.com.mm.ui.daily.Screens.answer;
import static cn.com.mm.ui.daily.Screens.dialog;
import static cn.com.mm.ui.daily.Screens.intent;
import static cn.com.mm.ui.daily.Screens.start;
import static cn.com.mm.ui.daily.Screens.tap;
import static cn.com.mm.ui.daily.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.VideoView;

import cn.com.mm.R;
import cn.com.mm.ServerRule;
import cn.com.mm.ui.daily.activity.EntryHrefAct;
import cn.com.mm.ui.daily.activity.PicThumbAct;
import cn.com.mm.ui.daily.activity.VideoPlayActivity;
import cn.com.mm.ui.daily.share.InnerWebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowVideoView;

/** The in-app browser, an article's links, its videos and the picture thumbnails. */
@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

	/**
	 * The stub server serves the page and the PDF for every test of the class.
	 */
	@ClassRule
	public static ServerRule content = new ServerRule();

	static final String PAGE = "http://www.appserver.example/a/1.html";

	@Before
	public void sdCard() {
		// External storage is reported as mounted before every test.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void inAppBrowser() {
		InnerWebViewActivity browser = start(InnerWebViewActivity.class, intent(InnerWebViewActivity.class).putExtra("url", PAGE));
		WebView page = browser.findViewById(R.id.inner_web_view);
		// The page is loaded from the url extra as soon as the screen is built.
		assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
		WebViewClient client = shadowOf(page).getWebViewClient();
		// The client's callbacks are called by hand; the loading layout shows between page start
		// and page finish.
		client.onPageStarted(page, PAGE, null);
		assertEquals(View.VISIBLE, browser.findViewById(R.id.loading_layout).getVisibility());
		client.onPageFinished(page, PAGE);
		assertEquals(View.GONE, browser.findViewById(R.id.loading_layout).getVisibility());
		tap(browser, R.id.inner_back_button);
		assertTrue(browser.isFinishing());
	}

	@Test
	public void webLinkLoadsWithReloadAndBack() {
		EntryHrefAct link = start(EntryHrefAct.class, intent(EntryHrefAct.class).putExtra("url", PAGE));
		WebView page = link.findViewById(R.id.href_web_view);
		assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
		// no Flash player on this device: the dialog offers the market
		answer(YES);
		Intent market = shadowOf(link).getNextStartedActivity();
		assertEquals("market://details?id=com.adobe.flashplayer", market.getDataString());

		tap(link, R.id.href_reload);
		// Reload goes through the WebView exactly once.
		assertEquals(1, shadowOf(page).getReloadInvocations());
		tap(link, R.id.href_back);
		assertTrue(link.isFinishing());
	}

	@Test
	public void aFailedPageIsTriedOnceMore() {
		EntryHrefAct link = start(EntryHrefAct.class, intent(EntryHrefAct.class).putExtra("url", PAGE));
		// The Flash dialog is dismissed so that only the error handling is tested.
		dialog().dismiss();
		WebView page = link.findViewById(R.id.href_web_view);
		WebViewClient client = shadowOf(page).getWebViewClient();
		// A blank page is loaded before each error, so a retry shows up as PAGE becoming the last
		// loaded URL again.
		page.loadUrl("about:blank");
		client.onReceivedError(page, -2, "unreachable", PAGE);
		// After the first error, the page is loaded once more.
		assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
		page.loadUrl("about:blank");
		client.onReceivedError(page, -2, "unreachable", PAGE);
		// After the second error there is no further retry: the blank page stays, and the progress
		// view is hidden.
		assertEquals("about:blank", shadowOf(page).getLastLoadedUrl());
		assertEquals(View.GONE, link.findViewById(R.id.progress_view).getVisibility());
	}

	@Test
	public void pdfLinkIsDownloadedAndShown() throws Exception {
		EntryHrefAct link = start(EntryHrefAct.class,
				intent(EntryHrefAct.class).putExtra("url", "http://www.appserver.example/pdf/two.pdf"));
		ViewGroup pages = link.findViewById(R.id.pdf_container);
		// The PDF is downloaded and laid out in the background, so the test waits for its single
		// page container.
		until(() -> pages.getChildCount() == 1);
		assertEquals(View.GONE, link.findViewById(R.id.href_web_view).getVisibility());
		assertEquals(View.GONE, link.findViewById(R.id.progress_view).getVisibility());
		// two pages of 200x300 points at the screen's width, and room for one more
		int width = link.getResources().getDisplayMetrics().widthPixels;
		// A 200x300 page is scaled to the screen's width and the container is made three pages
		// high. At a width of 1080, 1080 / 200 = 5.4, so 300 * 5.4 = 1620, and 1620 * 3 = 4860.
		// The cast comes before the multiplication by 3.
		assertEquals((int) (300 * (width / 200f)) * 3, pages.getChildAt(0).getLayoutParams().height);
	}

	@Test
	public void videoPlaysAndCloses() {
		String movie = "http://www.appserver.example/v/a.mp4";
		VideoPlayActivity player = start(VideoPlayActivity.class, intent(VideoPlayActivity.class).putExtra("url", movie));
		VideoView video = player.findViewById(R.id.videoview);
		assertEquals(movie, shadowOf(video).getVideoURIString());
		// The video is started as soon as the screen opens, and the loading view shows until it is
		// prepared.
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
		assertEquals(View.VISIBLE, player.findViewById(R.id.video_loading).getVisibility());
		// onPrepared is called by hand with no player, and that is enough to hide the loading
		// view.
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		assertEquals(View.GONE, player.findViewById(R.id.video_loading).getVisibility());
		tap(player, R.id.video_close);
		assertTrue(player.isFinishing());
	}

	@Test
	public void thumbnailTapReturnsItsIndex() {
		ArrayList<String> urls = new ArrayList<>(List.of("http://www.appserver.example/img/a.png",
				"http://www.appserver.example/img/b.png", "http://www.appserver.example/img/c.png"));
		// The URL list travels under the class name of PicThumbAct as its extra key.
		Intent asked = intent(PicThumbAct.class).putExtra("title", "图集").putStringArrayListExtra(PicThumbAct.class.getName(), urls);
		PicThumbAct thumbs = start(PicThumbAct.class, asked);
		GridView grid = thumbs.findViewById(R.id.pic_thumb_grid);
		assertEquals(3, grid.getAdapter().getCount());
		grid.performItemClick(null, 2, 2);
		assertTrue(thumbs.isFinishing());
		// The tapped index is returned as the result code. RESULT_OK is -1, so it cannot be
		// confused with an index.
		assertEquals(2, shadowOf(thumbs).getResultCode());

		PicThumbAct back = start(PicThumbAct.class, asked);
		back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Leaving with the back key returns RESULT_OK, not an index.
		assertEquals(Activity.RESULT_OK, shadowOf(back).getResultCode());
	}
}
