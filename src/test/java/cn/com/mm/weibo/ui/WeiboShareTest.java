/*
 * Walks the share flow under Robolectric. A chooser screen or the article list's share dialog
 * picks a service, that service's sign-in screen loads an authorize page in a WebView, and once
 * tokens sit in the service's shared preferences its editor posts to the rule's server, whose
 * WeiboServices handlers record each post. setUp registers those handlers, clears the request log
 * and repeats the start-up that copies the Android release and the screen width into static
 * settings. Tablet tests then set release 3.2 on a landscape 1280x800dp screen and expect the
 * screens without the _note suffix. signInAndPost runs one whole job, and the remaining tests
 * cover stored tokens, refused or failed sign-in, refused posts and text-only posts.
 */
package cn.com.mm.weibo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.ServerRule;
import cn.com.mm.cache2.LocalFileUtils;
import cn.com.mm.cache2.ShareHelper;
import cn.com.mm.config.DefaultSettings;
import cn.com.mm.config.DisplayRatio;
import cn.com.mm.stub.server.StubServer;
import cn.com.mm.stub.server.WeiboServices;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Weibo sharing: the chooser, each service's sign-in and editor, on a phone and a 3.x tablet. */
@RunWith(RobolectricTestRunner.class)
public class WeiboShareTest {

	@ClassRule
	public static ServerRule content = new ServerRule();

	/**
	 * The share text each path must carry unchanged. It is 51 characters long, so the editor's
	 * counter starts at 51 out of the service's limit.
	 */
	static final String TEXT = "推荐@示例杂志 文章《春天》 http://www.magazine.example/a/1.html";
	static final String IMAGE = "http://www.photoalbum.example/img/a.png";
	/**
	 * Hosts of the four services. They are used to check where an authorize page points and to
	 * read the posts each host recorded.
	 */
	static final String SINA = "api.t.sina.com.cn", QQ = "open.t.qq.com", T = "api.t.163.com", SOHU = "api.t.sohu.com";

	/**
	 * Handle returned by registration, read in the tests for the posts a host kept.
	 */
	WeiboServices services;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		services = WeiboServices.register(content.server);
		// Cleared after registration, so request checks count only what the test itself causes.
		content.server.clearRequests();
		startUp();
	}

	/** What the start (LogoActivity) sets from the device: its release and screen width. */
	static void startUp() {
		// The release string is copied as it stands, for example "3.2" after tablet().
		DefaultSettings.defaultCacheMode = Build.VERSION.RELEASE;
		// The raw pixel width of the current display, which depends on the @Config qualifiers of
		// the test.
		DisplayRatio.ratioX = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
	}

	/** A 3.x tablet (with @Config qualifiers for its screen). */
	static void tablet() {
		// The release has to be set before startUp copies it.
		ShadowBuild.setVersionRelease("3.2");
		startUp();
	}

	// --- the jobs, through the real screens ---

	@Test
	public void sinaOnAPhone() throws Exception {
		// Item 0 of the article list's dialog: the "sina" preferences, the SINA host and a
		// 140-character limit.
		signInAndPost(fromArticleList(0), SINAAuthorizationAct_note.class, SINAWeiboEditAct_note.class, "sina", SINA, 140);
	}

	@Test
	public void tencentOnAPhone() throws Exception {
		signInAndPost(fromArticleList(1), QQAuthorizationAct_note.class, QQWeiboEditAct_note.class, "tencent", QQ, 140);
	}

	@Test
	public void neteaseOnAPhone() throws Exception {
		// This service's counter limit is 163 characters, not 140.
		signInAndPost(fromArticleList(2), TAuthorizationAct_note.class, TWeiboEditAct_note.class, "t", T, 163);
	}

	@Test
	public void sohuOnAPhone() throws Exception {
		signInAndPost(fromArticleList(3), SUHUAuthorizationAct_note.class, SUHUWeiboEditAct_note.class, "suhu", SOHU, 140);
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-land")
	public void sinaOnA3xTablet() throws Exception {
		tablet();
		// Tablet jobs start from the chooser screen rather than the article list and land on the
		// screens without the _note suffix.
		signInAndPost(fromPicture(0), SINAAuthorizationAct.class, SINAWeiboEditAct.class, "sina", SINA, 140);
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-land")
	public void tencentOnA3xTablet() throws Exception {
		tablet();
		signInAndPost(fromPicture(1), QQAuthorizationAct.class, QQWeiboEditAct.class, "tencent", QQ, 140);
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-land")
	public void neteaseOnA3xTablet() throws Exception {
		tablet();
		signInAndPost(fromPicture(2), TAuthorizationAct.class, TWeiboEditAct.class, "t", T, 163);
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-land")
	public void sohuOnA3xTablet() throws Exception {
		tablet();
		signInAndPost(fromPicture(3), SUHUAuthorizationAct.class, SUHUWeiboEditAct.class, "suhu", SOHU, 140);
	}

	@Test
	public void theChooserListsTheServicesAndEmail() {
		// The chooser shows its list dialog during creation and starts nothing until an item is
		// picked.
		WeiboAct_note chooser = Robolectric.buildActivity(WeiboAct_note.class, shareIntent()).setup().get();
		CharSequence[] items = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
		assertEquals("新浪微博 腾讯微博 网易微博 搜狐微博 邮件", String.join(" ", items));
		assertNull(shadowOf(chooser).getNextStartedActivity());
		// The negative button must also finish the chooser, which happens once the looper has run.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("取消 leaves no empty screen", chooser.isFinishing());
	}

	@Test
	public void withoutNetworkTheSettingsAreOffered() {
		// A null active network is how the screens see that there is no connection.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// the chooser screen offers the settings at once
		WeiboAct_note chooser = Robolectric.buildActivity(WeiboAct_note.class, shareIntent()).setup().get();
		// Idling lets the posted toast appear before the no-network dialog is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("服务器连接超时", ShadowToast.getTextOfLatestToast());
		AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("没有可用的网络", shadowOf(settings).getTitle());
		// The positive button opens the wireless settings and finishes the chooser.
		settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(chooser).getNextStartedActivity().getAction());
		assertTrue(chooser.isFinishing());

		// the article list's dialog offers them when a service is picked
		Activity list = Robolectric.buildActivity(Activity.class).setup().get();
		// ShareHelper is given a bare Activity, a Handler and the share intent, and shows its
		// dialog on that activity.
		new ShareHelper(list, new Handler(), shareIntent()).showShareTypeDialog();
		// Without a network, picking a service shows the same no-network dialog and starts no
		// screen.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("没有可用的网络", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void emailSendsTheText() throws Exception {
		// Item 4 is e-mail.
		Intent mail = fromPicture(4);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(TEXT, mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The picture is attached as a file URI built from LocalFileUtils' local path for IMAGE.
		assertEquals(Uri.fromFile(new File(LocalFileUtils.getLocalFilePath(IMAGE))), mail.getParcelableExtra(Intent.EXTRA_STREAM));

		// with no mail application the user is told so
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Robolectric.buildActivity(WeiboAct_note.class, shareIntent()).setup();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
		assertEquals("没有可用的邮件客户端", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSentTextIsSharedWithoutAPicture() {
		// A plain-text ACTION_SEND that carries only EXTRA_TEXT, with no content or imageUrl
		// extras.
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, TEXT);
		WeiboAct_note chooser = Robolectric.buildActivity(WeiboAct_note.class, send).setup().get();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent signIn = shadowOf(chooser).getNextStartedActivity();
		// The text moves into the content extra, no imageUrl is set, and item 0 gets type 1.
		assertEquals(TEXT, signIn.getStringExtra("content"));
		assertNull(signIn.getStringExtra("imageUrl"));
		assertEquals(1, signIn.getIntExtra("type", 0));
		// The chooser finishes only after the looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("the sign-in screen stays, the chooser goes", chooser.isFinishing());

		// e-mail sends the text alone
		WeiboAct_note mailer = Robolectric.buildActivity(WeiboAct_note.class, send).setup().get();
		// The mail intent carries the text as its subject and has no attached stream.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
		Intent mail = shadowOf(mailer).getNextStartedActivity();
		assertEquals(TEXT, mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	// --- the rules and error paths under them ---

	@Test
	public void anAuthorizedUserGoesStraightToTheEditor() {
		// Each row holds a sign-in screen, the editor it must open and the name of its preferences
		// file.
		Object[][] screens = { { SINAAuthorizationAct_note.class, SINAWeiboEditAct_note.class, "sina" },
				{ SINAAuthorizationAct.class, SINAWeiboEditAct.class, "sina" },
				{ QQAuthorizationAct_note.class, QQWeiboEditAct_note.class, "tencent" },
				{ QQAuthorizationAct.class, QQWeiboEditAct.class, "tencent" },
				{ TAuthorizationAct_note.class, TWeiboEditAct_note.class, "t" },
				{ TAuthorizationAct.class, TWeiboEditAct.class, "t" },
				{ SUHUAuthorizationAct_note.class, SUHUWeiboEditAct_note.class, "suhu" },
				{ SUHUAuthorizationAct.class, SUHUWeiboEditAct.class, "suhu" } };
		for (Object[] s : screens) {
			// With a token pair already stored, the sign-in screen skips the page, starts the
			// editor at once and finishes.
			storeTokens((String) s[2], "token", "secret");
			Activity signIn = start((Class<?>) s[0], editorIntent(IMAGE));
			Intent editor = shadowOf(signIn).getNextStartedActivity();
			assertEquals(((Class<?>) s[1]).getName(), editor.getComponent().getClassName());
			assertEquals(TEXT, editor.getStringExtra("content"));
			assertTrue(signIn.isFinishing());
		}
		// Across all eight screens no request-token request was made.
		assertTrue(content.server.requests("request_token").isEmpty());
	}

	@Test
	public void aRefusedSignInStoresNothingAndStaysOnThePage() throws Exception {
		Object[][] screens = { { SINAAuthorizationAct_note.class, "sina" }, { SINAAuthorizationAct.class, "sina" },
				{ QQAuthorizationAct_note.class, "tencent" }, { QQAuthorizationAct.class, "tencent" },
				{ TAuthorizationAct_note.class, "t" }, { TAuthorizationAct.class, "t" },
				{ SUHUAuthorizationAct_note.class, "suhu" }, { SUHUAuthorizationAct.class, "suhu" } };
		for (Object[] s : screens) {
			// Reset so a toast left over from an earlier screen in the loop cannot affect this
			// one.
			ShadowToast.reset();
			Activity signIn = start((Class<?>) s[0], editorIntent(IMAGE));
			WebView page = signIn.findViewById(R.id.webview);
			String authUrl = loadedPage(page);
			// the page lands where an approval would, but the user approved nothing
			loadPage(page, authUrl + "&authorize=1&oauth_verifier=0");
			// The screen shows its error layout and stays open.
			ServerRule.idleUntil(() -> signIn.findViewById(R.id.loading_layout).getVisibility() == View.VISIBLE);
			assertNull(s[0].toString(), ShadowToast.getTextOfLatestToast());
			assertFalse(signIn.isFinishing());
			assertNull(shadowOf(signIn).getNextStartedActivity());
			// The empty default comes back, so no token was stored.
			assertEquals("", signIn.getSharedPreferences((String) s[1], 0).getString("token", ""));
		}
	}

	@Test
	public void aFailedLoadRetriesTheAuthorizePageOnceThenShowsTheError() throws Exception {
		QQAuthorizationAct_note signIn = (QQAuthorizationAct_note) start(QQAuthorizationAct_note.class, editorIntent(IMAGE));
		WebView page = signIn.findViewById(R.id.webview);
		String authUrl = loadedPage(page);
		WebViewClient client = shadowOf(page).getWebViewClient();
		// An unrelated page is loaded and then fails. The client reloads the authorize URL instead
		// of showing the error.
		page.loadUrl("http://open.t.qq.com/help");
		client.onReceivedError(page, WebViewClient.ERROR_CONNECT, "refused", "http://open.t.qq.com/help");
		assertEquals(authUrl, shadowOf(page).getLastLoadedUrl());
		assertEquals(View.GONE, signIn.findViewById(R.id.loading_layout).getVisibility());
		// A second error, this time on the authorize URL itself, shows the error layout.
		client.onReceivedError(page, WebViewClient.ERROR_CONNECT, "refused", authUrl);
		assertEquals(View.VISIBLE, signIn.findViewById(R.id.loading_layout).getVisibility());
	}

	@Test
	public void aRefusedRequestTokenShowsTheError() throws Exception {
		// Both request-token paths answer 401 with an empty body. Each of the eight sign-in
		// screens must then show its error layout.
		for (String path : new String[] { "/oauth/request_token", "/cgi-bin/request_token" }) {
			content.server.handle(path, r -> new StubServer.Response(401, "text/plain", new byte[0]));
		}
		for (Class<?> screen : new Class<?>[] { SINAAuthorizationAct_note.class, SINAAuthorizationAct.class, QQAuthorizationAct_note.class,
				QQAuthorizationAct.class, TAuthorizationAct_note.class, TAuthorizationAct.class, SUHUAuthorizationAct_note.class,
				SUHUAuthorizationAct.class }) {
			View error = start(screen, editorIntent(IMAGE)).findViewById(R.id.loading_layout);
			ServerRule.idleUntil(() -> error.getVisibility() == View.VISIBLE);
		}
	}

	@Test
	public void aRefusedPostKeepsTheEditorOpen() throws Exception {
		// each editor with the path its post ends on and the task its send thread runs
		Object[][] editors = { { SINAWeiboEditAct_note.class, "sina", "/statuses/upload.json", SinaNotePostTask.class },
				{ SINAWeiboEditAct.class, "sina", "/statuses/upload.json", SinaEditPostTask.class },
				{ QQWeiboEditAct_note.class, "tencent", "/api/t/add_pic", NotePostTask2.class },
				{ QQWeiboEditAct.class, "tencent", "/api/t/add_pic", PostTask.class },
				{ TWeiboEditAct_note.class, "t", "/statuses/upload.json", WeiboNoteSendTask.class },
				{ TWeiboEditAct.class, "t", "/statuses/upload.json", WeiboEditSendTask.class },
				{ SUHUWeiboEditAct_note.class, "suhu", "/statuses/update.json", NotePostTask.class },
				{ SUHUWeiboEditAct.class, "suhu", "/statuses/update.json", WeiboPostTask.class } };
		for (Object[] e : editors) {
			// a token pair the service does not know
			storeTokens((String) e[1], "stale", "stale");
			// Cleared per editor, so awaitRequest finds only this editor's post.
			content.server.clearRequests();
			ShadowToast.reset();
			// openEditor waits until the picture preview is showing, so the send includes the
			// picture.
			Activity editor = openEditor((Class<?>) e[0], editorIntent(IMAGE));
			editor.findViewById(R.id.send_button).performClick();
			// The request arriving at its path shows the post was actually attempted.
			assertNotNull(e[0].toString(), content.server.awaitRequest((String) e[2], 5000));
			// the send thread, running its task since it made the request, closes the editor before it ends
			ServerRule.awaitEnd(((Class<?>) e[3]).getName());
			assertFalse(editor.isFinishing());
			assertEquals(e[0].toString(), "发送失败", ShadowToast.getTextOfLatestToast());
			// The progress bar is left visible after the failure.
			assertEquals(View.VISIBLE, editor.findViewById(R.id.send_progressbar).getVisibility());
		}
		// No host recorded a post made with the stale tokens.
		assertTrue(services.posts(SINA).isEmpty() && services.posts(QQ).isEmpty() && services.posts(T).isEmpty()
				&& services.posts(SOHU).isEmpty());
	}

	@Test
	public void withoutAPictureOnlyTheTextIsPosted() throws Exception {
		Object[][] editors = { { SINAWeiboEditAct_note.class, "sina", SINA }, { QQWeiboEditAct_note.class, "tencent", QQ },
				{ TWeiboEditAct_note.class, "t", T }, { SUHUWeiboEditAct_note.class, "suhu", SOHU } };
		for (Object[] e : editors) {
			// A real sign-in through the page, so the editor has tokens the service accepts.
			signInDirectly((String) e[1], (String) e[2]);
			// editorIntent(null) leaves imageUrl null, so the editor hides the preview.
			Activity editor = start((Class<?>) e[0], editorIntent(null));
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(View.GONE, editor.findViewById(R.id.preview_img).getVisibility());
			assertEquals(TEXT, ((EditText) editor.findViewById(R.id.weibo_edit_content)).getText().toString());
			editor.findViewById(R.id.send_button).performClick();
			ServerRule.idleUntil(editor::isFinishing);
			List<WeiboServices.Post> posts = services.posts((String) e[2]);
			assertEquals(TEXT, posts.get(0).text);
			// A null pic means the post had no picture part.
			assertNull(posts.get(0).pic);
		}
	}

	// --- helpers ---

	/** Sign-in through the page, then the editor: fill-in, counter, send, and what the service kept. */
	void signInAndPost(Intent signInIntent, Class<?> signInClass, Class<?> editorClass, String prefs, String host, int limit)
			throws Exception {
		// The pick must have started the expected sign-in screen.
		assertEquals(signInClass.getName(), signInIntent.getComponent().getClassName());
		Activity signIn = start(signInClass, signInIntent);
		WebView page = signIn.findViewById(R.id.webview);
		String authUrl = loadedPage(page);
		// The authorize page must be on the service's own host, over http.
		assertTrue(authUrl, authUrl.startsWith("http://" + host + "/"));
		// approve asks the server where approval redirects, and the client is then fed that URL as
		// if the page had gone there.
		loadPage(page, approve(authUrl));
		ServerRule.idleUntil(signIn::isFinishing);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
		// A non-empty tokenSecret in the service's preferences shows the tokens were stored.
		assertFalse(signIn.getSharedPreferences(prefs, 0).getString("tokenSecret", "").isEmpty());
		assertTrue(signIn.isFinishing());
		Intent editorIntent = shadowOf(signIn).getNextStartedActivity();
		assertEquals(editorClass.getName(), editorIntent.getComponent().getClassName());

		Activity editor = openEditor(editorClass, editorIntent);
		EditText text = editor.findViewById(R.id.weibo_edit_content);
		TextView count = editor.findViewById(R.id.count_text_view);
		Button send = editor.findViewById(R.id.send_button);
		assertEquals(TEXT, text.getText().toString());
		// The counter reads length/limit, for example 51/140 for TEXT on a 140 limit.
		assertEquals(TEXT.length() + "/" + limit, count.getText().toString());
		text.setText("字".repeat(limit + 1));
		// limit + 1 characters, for example 141 against 140, report an excess of one and disable
		// send.
		assertEquals("超出 1 (" + (limit + 1) + "/" + limit + ") 个字符", count.getText().toString());
		assertFalse(send.isEnabled());
		// Whitespace alone counts as empty: a prompt replaces the counter and send stays disabled.
		text.setText("  ");
		assertEquals("说点什么吧...", count.getText().toString());
		assertFalse(send.isEnabled());
		text.setText(TEXT);
		assertTrue(send.isEnabled());
		send.performClick();
		ServerRule.idleUntil(editor::isFinishing);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("发表成功", ShadowToast.getTextOfLatestToast());

		WeiboServices.Post post = services.posts(host).get(0);
		// For the T host the recorded post carries the text followed by a picture URL on that
		// host. size fetches that URL to confirm the picture was stored.
		if (host.equals(T)) {
			// the picture goes up first and the post carries its URL
			assertTrue(post.text, post.text.startsWith(TEXT + " http://api.t.163.com/pics/"));
			// Skipping TEXT plus one space leaves just the picture URL.
			assertTrue(size(post.text.substring(TEXT.length() + 1)) > 0);
		} else {
			assertEquals(TEXT, post.text);
			assertTrue(post.pic.length > 0);
		}
	}

	static Intent shareIntent() {
		// as PadPicShareListener and the article list's ShareClickListener build it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeiboAct_note.class);
		// content and imageUrl are the two extras the chooser and the sign-in screens read here.
		intent.putExtra("content", TEXT);
		intent.putExtra("imageUrl", IMAGE);
		return intent;
	}

	/** Picks a service in the chooser screen; the intent it starts. */
	static Intent fromPicture(int item) {
		WeiboAct_note chooser = Robolectric.buildActivity(WeiboAct_note.class, shareIntent()).setup().get();
		// The chooser's dialog is open after setup, so the latest dialog is its list.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		return shadowOf(chooser).getNextStartedActivity();
	}

	/** Picks a service in the article list's share dialog; the intent it starts. */
	static Intent fromArticleList(int item) {
		// A bare Activity hosts the share dialog, and its started intent is what the pick
		// produced.
		Activity list = Robolectric.buildActivity(Activity.class).setup().get();
		new ShareHelper(list, new Handler(), shareIntent()).showShareTypeDialog();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		return shadowOf(list).getNextStartedActivity();
	}

	static Intent editorIntent(String imageUrl) {
		// imageUrl may be null, which makes a text-only share.
		Intent intent = new Intent();
		intent.putExtra("content", TEXT);
		intent.putExtra("imageUrl", imageUrl);
		return intent;
	}

	@SuppressWarnings("unchecked")
	static Class<Activity> activityClass(Object c) {
		// The unchecked cast lets buildActivity take a Class<?> read out of the test tables.
		return (Class<Activity>) c;
	}

	/** Starts a screen; an editor gets the type its sign-in screen sends. */
	static Activity start(Class<?> screen, Intent intent) {
		String name = screen.getSimpleName();
		// An intent that already carries a type keeps it, so an editor started from a sign-in
		// screen's own intent is untouched.
		if (!intent.hasExtra("type")) {
			// The type comes from the class name's prefix: SINA gives 1, QQ 2, T 3 and anything
			// else 4. For example, SUHUWeiboEditAct_note gets 4.
			intent.putExtra("type", name.startsWith("SINA") ? 1 : name.startsWith("QQ") ? 2 : name.startsWith("T") ? 3 : 4);
		}
		return Robolectric.buildActivity(activityClass(screen), intent).setup().get();
	}

	/** Starts an editor and waits for the article's picture to show in it. */
	static Activity openEditor(Class<?> screen, Intent intent) throws Exception {
		Activity editor = start(screen, intent);
		ImageView preview = editor.findViewById(R.id.preview_img);
		// Returns once the preview ImageView has a drawable.
		ServerRule.idleUntil(() -> preview.getDrawable() != null);
		return editor;
	}

	static String loadedPage(WebView page) throws Exception {
		// Waits until the sign-in screen has called loadUrl, then returns that URL.
		ServerRule.idleUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
		return shadowOf(page).getLastLoadedUrl();
	}

	/** What the WebView's client sees when the page loads the URL. */
	static void loadPage(WebView page, String url) {
		WebViewClient client = shadowOf(page).getWebViewClient();
		// Both callbacks fire back to back, then the looper runs whatever they posted.
		client.onPageStarted(page, url, null);
		client.onPageFinished(page, url);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The user approves on the authorize page: where the page goes next. */
	static String approve(String authUrl) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(authUrl).openConnection();
		// Redirects are not followed, so the 302's Location header, where the page would land
		// after approval, can be read.
		c.setInstanceFollowRedirects(false);
		assertEquals(302, c.getResponseCode());
		return c.getHeaderField("Location");
	}

	static int size(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// Any status other than 200 gives 0; otherwise the result is the body's length in bytes.
		return c.getResponseCode() == 200 ? c.getInputStream().readAllBytes().length : 0;
	}

	/** Signs in to a service through its note screen and the page, leaving the token pair stored. */
	void signInDirectly(String prefs, String host) throws Exception {
		// Maps the preferences name to its note sign-in screen, with anything other than sina,
		// tencent or t falling to SUHUAuthorizationAct_note.
		Class<?> screen = prefs.equals("sina") ? SINAAuthorizationAct_note.class : prefs.equals("tencent")
				? QQAuthorizationAct_note.class : prefs.equals("t") ? TAuthorizationAct_note.class : SUHUAuthorizationAct_note.class;
		Activity signIn = start(screen, editorIntent(null));
		WebView page = signIn.findViewById(R.id.webview);
		// The authorize URL is approved and its redirect is fed to the client, after which the
		// screen stores the tokens and finishes.
		loadPage(page, approve(loadedPage(page)));
		ServerRule.idleUntil(signIn::isFinishing);
	}

	static void storeTokens(String prefs, String token, String secret) {
		// commit writes synchronously, so a screen started right after this sees the pair.
		RuntimeEnvironment.getApplication().getSharedPreferences(prefs, 0).edit().putString("token", token)
				.putString("tokenSecret", secret).commit();
	}
}
