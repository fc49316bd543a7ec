/*
 * Robolectric tests that share one article through each service of the share sheet, against the
 * stub server. A plain host activity opens a ShareDialog, and the activity that the sheet starts
 * is read from the host and built by hand. Each service's sign-in screen is then driven, and its
 * result is handed back to the share screen with receiveResult. Tests check the post that the
 * social stub received and the share counter that the user API recorded under the article id and
 * service name. The WeChat test uses a system property that is cleared after every test.
 */
package cn.com.mm.ui.daily;

import static cn.com.mm.ui.daily.Screens.idle;
import static cn.com.mm.ui.daily.Screens.next;
import static cn.com.mm.ui.daily.Screens.pick;
import static cn.com.mm.ui.daily.Screens.start;
import static cn.com.mm.ui.daily.Screens.tap;
import static cn.com.mm.ui.daily.Screens.toastSays;
import static cn.com.mm.ui.daily.Screens.type;
import static cn.com.mm.ui.daily.Screens.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.ServerRule;
import cn.com.mm.cache2.LocalFileUtils;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.stub.server.DailyServices;
import cn.com.mm.stub.server.SocialServices;
import cn.com.mm.stub.server.UserApi;
import cn.com.mm.ui.daily.share.InnerWebViewActivity;
import cn.com.mm.ui.daily.share.InstapaperLoginAct;
import cn.com.mm.ui.daily.share.QQAuthorizationAct;
import cn.com.mm.ui.daily.share.ShareActivity;
import cn.com.mm.ui.daily.share.ShareDialog;

import com.evernote.client.oauth.android.EvernoteOAuthActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sharing an article from a share button: the share sheet, then the service's own screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/**
	 * The stub server is shared by all tests of the class, and setUp registers its services again
	 * before each test.
	 */
	@ClassRule
	public static ServerRule content = new ServerRule();

	static final String TITLE = "文章1";
	/**
	 * LINK and IMAGE are served by the stub server. The Sina test compares the uploaded picture
	 * with the file src/test/content/files/img/a.png.
	 */
	static final String LINK = "http://www.appserver.example/a/1.html";
	static final String IMAGE = "http://www.appserver.example/img/a.png";

	UserApi users;
	SocialServices social;
	Activity host;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		social = SocialServices.register(content.server);
		users = UserApi.register(content.server, social);
		// the daily content answers on the share counter's path too, as the app is served
		DailyServices.register(content.server);
		content.server.clearRequests();
		// The host is a bare activity that only owns the sheet. Activities the sheet starts are
		// read from the host's started-activity queue.
		host = Robolectric.setupActivity(Activity.class);
	}

	@After
	public void noWechat() {
		// Only wechatNeedsTheApp sets this property, and it is cleared so that it does not carry
		// over into the other tests run in the same JVM.
		System.clearProperty("wechat.installed");
	}

	/** The share sheet of an article's share button (fromType 0) or of a picture's (1). */
	ShareDialog sheet(int fromType) {
		ShareDialog dialog = new ShareDialog(host);
		// The trailing "101" is the article id, and it becomes the prefix of the counter key, for
		// example "101 sina".
		dialog.setShareContent(TITLE, LINK, IMAGE, fromType, "101");
		return dialog;
	}

	/** The share screen of a service, its picture loaded. */
	ShareActivity shareTo(int entry) throws InterruptedException {
		// next checks that the sheet asked for ShareActivity and returns that intent, so the
		// screen is built from exactly what the sheet sent.
		sheet(0).findViewById(entry).performClick();
		ShareActivity share = start(ShareActivity.class, next(host, ShareActivity.class));
		// The picture loads in the background, so the test waits until the progress view is hidden
		// before using the screen.
		until(() -> share.findViewById(R.id.image_progress).getVisibility() == View.GONE);
		return share;
	}

	void sentAndCounted(ShareActivity share, String counter) throws InterruptedException {
		toastSays("分享成功");
		assertTrue(share.isFinishing());
		// The counter is sent after the screen finishes, so its key, for example "101 qq", is
		// waited for rather than read at once.
		until(() -> users.shares.containsKey("101 " + counter));
	}

	/** The authorization page of Tencent Weibo, as the user who allows it sees it: its link back to the app. */
	static String allow(String authorizeUrl) {
		// The page is fetched over HTTP and only its first href is taken as the link back.
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(HttpUtil.httpGetText(authorizeUrl));
		assertTrue(link.find());
		return link.group(1);
	}

	/** Tencent Weibo authorization, from the screen's start to its closing. */
	static void authorizeQq(QQAuthorizationAct auth) throws InterruptedException {
		WebView page = auth.findViewById(R.id.web_view);
		until(() -> shadowOf(page).getLastLoadedUrl() != null);
		// Passing the link to the page's client stands in for the user following it. The client
		// then ends the authorization screen.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, allow(shadowOf(page).getLastLoadedUrl()));
		until(auth::isFinishing);
	}

	static String text(ShareActivity share) {
		return ((TextView) share.findViewById(R.id.content)).getText().toString();
	}

	@Test
	public void sinaSignsInThenPostsTextAndPicture() throws Exception {
		ShareActivity share = shareTo(R.id.ll_share_type0);
		// The default text is the title, a space, the link and then the signature.
		assertEquals(TITLE + " " + LINK + "（分享自@示例杂志）", text(share));
		tap(share, R.id.share_button);
		sentAndCounted(share, "sina");
		SocialServices.Post post = social.posts.get(0);
		assertEquals("2001", post.account);
		assertEquals(text(share), post.text);
		// Sina receives the picture as bytes.
		assertArrayEquals(Files.readAllBytes(new File("src/test/content/files/img/a.png").toPath()), post.picture);
	}

	@Test
	public void aRefusedShareSaysSoAndStays() throws Exception {
		// a Sina session the service no longer accepts
		host.getSharedPreferences("sharesp", 0).edit().putString("sina_v2_token", "revoked")
				.putLong("sina_v2_expires", System.currentTimeMillis() + 3600000).commit();
		ShareActivity share = shareTo(R.id.ll_share_type0);
		tap(share, R.id.share_button);
		toastSays("分享失败");
		assertFalse(share.isFinishing());
		// On a refused share, nothing is posted and nothing is counted.
		assertTrue(social.posts.isEmpty());
		assertTrue(users.shares.isEmpty());
	}

	@Test
	public void qqWeiboAuthorizesThenPosts() throws Exception {
		ShareActivity share = shareTo(R.id.ll_share_type1);
		tap(share, R.id.share_button);
		Intent auth = next(share, QQAuthorizationAct.class);
		QQAuthorizationAct page = start(QQAuthorizationAct.class, auth);
		authorizeQq(page);
		// Robolectric does not pass results between screens, so the authorization page's result
		// code is handed to the share screen by hand.
		shadowOf(share).receiveResult(auth, shadowOf(page).getResultCode(), null);
		sentAndCounted(share, "qq");
		SocialServices.Post post = social.posts.get(0);
		assertEquals("qq_reader", post.account);
		assertEquals(text(share), post.text);
		// QQ Weibo is given the picture's URL rather than its bytes.
		assertEquals(IMAGE, post.pictureUrl);
	}

	@Test
	public void evernoteChoosesHostThenPostsANote() throws Exception {
		ShareActivity share = shareTo(R.id.ll_share_type4);
		// The typed markup characters must reach the note escaped, as the assertion on note.text
		// below checks.
		type(share, R.id.content, "<好> & 文章");
		tap(share, R.id.share_button);
		// The first item of the host list that the Evernote share shows decides where the note
		// goes, checked below as app.yinxiang.com.
		pick(0);
		Intent signIn = next(share, EvernoteOAuthActivity.class);
		EvernoteOAuthActivity oauth = start(EvernoteOAuthActivity.class, signIn);
		until(oauth::isFinishing);
		shadowOf(share).receiveResult(signIn, shadowOf(oauth).getResultCode(), null);
		sentAndCounted(share, "evernote");
		SocialServices.Post note = social.posts.get(0);
		assertEquals("evernote:app.yinxiang.com", note.service);
		assertEquals("来自每日新闻的分享", note.title);
		assertTrue(note.text, note.text.contains("<p>&lt;好&gt; &amp; 文章</p><en-media hash="));
		// The signed-in Evernote username is kept in the share preferences.
		assertEquals("notes@mail.example", share.getSharedPreferences("sharesp", 0).getString("evernote_username", ""));
	}

	@Test
	public void instapaperLogsInThenSaves() throws Exception {
		ShareActivity share = shareTo(R.id.ll_share_type6);
		tap(share, R.id.share_button);
		Intent login = next(share, InstapaperLoginAct.class);
		InstapaperLoginAct form = start(InstapaperLoginAct.class, login);
		type(form, R.id.username, "paper@mail.example");
		type(form, R.id.password, "paper1");
		tap(form, R.id.login_button);
		until(form::isFinishing);
		// Only the form's result code is handed back; its data is null.
		shadowOf(share).receiveResult(login, shadowOf(form).getResultCode(), null);
		sentAndCounted(share, "instapaper");
		SocialServices.Post saved = social.posts.get(0);
		assertEquals(LINK, saved.link);
		assertEquals(TITLE, saved.title);
		assertEquals(text(share), saved.text);
	}

	@Test
	public void qqZoneSignsInThenShares() throws Exception {
		ShareActivity share = shareTo(R.id.ll_share_type9);
		// QZone signs in and shares with no separate screen. The access token it gets is kept in
		// the share preferences.
		tap(share, R.id.share_button);
		sentAndCounted(share, "qqzone");
		SocialServices.Post post = social.posts.get(0);
		assertEquals("QZ0001", post.account);
		assertEquals(LINK, post.link);
		assertEquals(IMAGE, post.pictureUrl);
		assertTrue(share.getSharedPreferences("sharesp", 0).getString("qqzone_access_token", "").length() > 0);
	}

	@Test
	public void textOver140OrEmptyCannotBeSent() throws Exception {
		ShareActivity share = shareTo(R.id.ll_share_type0);
		View send = share.findViewById(R.id.share_button);
		TextView counter = share.findViewById(R.id.str_nums);
		// The counter reads length/140 for text that fits.
		assertEquals(text(share).length() + "/140", counter.getText().toString());
		assertTrue(send.isEnabled());
		type(share, R.id.content, "字".repeat(141));
		assertFalse(send.isEnabled());
		// For 141 characters, the send button is disabled and the counter shows an excess of 1
		// along with 141/140.
		assertEquals("超出 1 (141/140) 个字符", counter.getText().toString());
		type(share, R.id.content, "  ");
		assertFalse(send.isEnabled());
		// Text of spaces only counts as empty, so sending is disabled and a prompt is shown
		// instead of a count.
		assertEquals("说点什么吧...", counter.getText().toString());

		// a long title is cut so that the title, the link and the signature fit in 140
		ShareDialog dialog = new ShareDialog(host);
		// The title is 200 characters long and no image is given.
		dialog.setShareContent("长".repeat(200), LINK, null, 0, "101");
		dialog.findViewById(R.id.ll_share_type0).performClick();
		ShareActivity longOne = start(ShareActivity.class, next(host, ShareActivity.class));
		// The cut title ends in "..." and the whole text comes to exactly 140 characters, so
		// sending stays enabled.
		assertEquals(140, text(longOne).length());
		assertTrue(text(longOne).endsWith("长... " + LINK + "（分享自@示例杂志）"));
		assertTrue(longOne.findViewById(R.id.share_button).isEnabled());
	}

	@Test
	public void emailSendsTheText() throws Exception {
		ShareActivity share = shareTo(R.id.ll_share_type8);
		tap(share, R.id.share_button);
		// The mail intent names no component, so it is read directly rather than through next,
		// which compares a component class.
		Intent mail = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("来自示例杂志的分享", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(text(share), mail.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(share.isFinishing());
		until(() -> users.shares.containsKey("101 email"));
	}

	@Test
	public void wechatNeedsTheApp() throws Exception {
		// Without the app, tapping WeChat only shows a toast.
		sheet(0).findViewById(R.id.ll_share_type2).performClick();
		assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());

		System.setProperty("wechat.installed", "true");
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(host.getPackageManager()).installPackage(wechat);
		sheet(0).findViewById(R.id.ll_share_type2).performClick();
		// The second item of the WeChat list dialog sends with scene 1.
		pick(1);
		Intent page = shadowOf(host).getNextStartedActivity();
		assertEquals("com.tencent.mm", page.getPackage());
		assertEquals(1, page.getIntExtra("scene", -1));
		assertEquals(LINK, page.getStringExtra("webpageUrl"));
		until(() -> users.shares.containsKey("101 wechat"));

		// a picture goes as the picture's file
		sheet(1).findViewById(R.id.ll_share_type2).performClick();
		pick(0);
		// A picture share passes the local cache path of IMAGE rather than its URL.
		assertEquals(LocalFileUtils.getLocalFilePath(IMAGE), shadowOf(host).getNextStartedActivity().getStringExtra("imagePath"));
	}

	@Test
	public void doubanOpensItsPage() throws Exception {
		sheet(0).findViewById(R.id.ll_share_type3).performClick();
		Intent page = next(host, InnerWebViewActivity.class);
		// The title, link and image are passed to Douban's page as percent-encoded query
		// parameters.
		assertEquals("http://www.douban.com/recommend/?title=%E6%96%87%E7%AB%A01&url=http%3A%2F%2Fwww.appserver.example"
				+ "%2Fa%2F1.html&image=http%3A%2F%2Fwww.appserver.example%2Fimg%2Fa.png", page.getStringExtra("url"));
		until(() -> users.shares.containsKey("101 douban"));
		// The test runs what is still queued on the main looper before it ends.
		idle();
	}
}
