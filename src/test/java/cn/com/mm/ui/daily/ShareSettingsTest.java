package cn.com.mm.ui.daily;

import static cn.com.mm.ui.daily.Screens.YES;
import static cn.com.mm.ui.daily.Screens.answer;
import static cn.com.mm.ui.daily.Screens.intent;
import static cn.com.mm.ui.daily.Screens.next;
import static cn.com.mm.ui.daily.Screens.pick;
import static cn.com.mm.ui.daily.Screens.start;
import static cn.com.mm.ui.daily.Screens.tap;
import static cn.com.mm.ui.daily.Screens.toastSays;
import static cn.com.mm.ui.daily.Screens.type;
import static cn.com.mm.ui.daily.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.ServerRule;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.stub.server.SocialServices;
import cn.com.mm.stub.server.UserApi;
import cn.com.mm.ui.daily.activity.SettingShareAct;
import cn.com.mm.ui.daily.share.InstapaperLoginAct;
import cn.com.mm.ui.daily.share.QQAuthorizationAct;

import com.evernote.client.oauth.android.EvernoteOAuthActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** The share accounts screen: each service bound, shown, and unbound. */
@RunWith(RobolectricTestRunner.class)
public class ShareSettingsTest {

	@ClassRule
	public static ServerRule content = new ServerRule();

	ActivityController<SettingShareAct> controller;
	SettingShareAct settings;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		UserApi.register(content.server, SocialServices.register(content.server));
		content.server.clearRequests();
		controller = Robolectric.buildActivity(SettingShareAct.class, intent(SettingShareAct.class)).setup();
		settings = controller.get();
	}

	String row(int id) {
		return ((TextView) settings.findViewById(id)).getText().toString();
	}

	void bound(int nameId, int statusId, String name) throws InterruptedException {
		until(() -> name.equals(row(nameId)));
		assertEquals("已绑定", row(statusId));
	}

	void unbind(int rowId, int nameId, int statusId) {
		tap(settings, rowId);
		answer(YES);
		assertEquals("", row(nameId));
		assertEquals("未绑定", row(statusId));
	}

	/** Back from another screen. */
	void back() {
		controller.pause().resume();
	}

	/** The authorization page of Tencent Weibo, as the user who allows it sees it: its link back to the app. */
	static String allow(String authorizeUrl) {
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(HttpUtil.httpGetText(authorizeUrl));
		assertTrue(link.find());
		return link.group(1);
	}

	/** Tencent Weibo authorization, from the screen's start to its closing. */
	static void authorizeQq(QQAuthorizationAct auth) throws InterruptedException {
		WebView page = auth.findViewById(R.id.web_view);
		until(() -> shadowOf(page).getLastLoadedUrl() != null);
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, allow(shadowOf(page).getLastLoadedUrl()));
		until(auth::isFinishing);
	}

	@Test
	public void sinaAndQqZone() throws Exception {
		assertEquals("未绑定", row(R.id.account_status_sina));
		tap(settings, R.id.share_account_sina);
		bound(R.id.account_name_sina, R.id.account_status_sina, "微博读者");
		unbind(R.id.share_account_sina, R.id.account_name_sina, R.id.account_status_sina);

		tap(settings, R.id.share_account_qqzone);
		bound(R.id.account_name_qqzone, R.id.account_status_qqzone, "空间读者");
		unbind(R.id.share_account_qqzone, R.id.account_name_qqzone, R.id.account_status_qqzone);
	}

	@Test
	public void qqWeibo() throws Exception {
		tap(settings, R.id.share_account_qq);
		QQAuthorizationAct auth = start(QQAuthorizationAct.class, next(settings, QQAuthorizationAct.class));
		authorizeQq(auth);
		assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
		back();
		bound(R.id.account_name_qq, R.id.account_status_qq, "qq_reader");
		unbind(R.id.share_account_qq, R.id.account_name_qq, R.id.account_status_qq);
	}

	@Test
	public void evernote() throws Exception {
		tap(settings, R.id.share_account_evernote);
		pick(1);
		Intent signIn = next(settings, EvernoteOAuthActivity.class);
		assertEquals("www.evernote.com", signIn.getStringExtra("host"));
		EvernoteOAuthActivity oauth = start(EvernoteOAuthActivity.class, signIn);
		until(oauth::isFinishing);
		shadowOf(settings).receiveResult(signIn, shadowOf(oauth).getResultCode(), null);
		bound(R.id.account_name_evernote, R.id.account_status_evernote, "notes");
		assertEquals(1, settings.getSharedPreferences("sharesp", 0).getInt("evernote_host", 0));
		unbind(R.id.share_account_evernote, R.id.account_name_evernote, R.id.account_status_evernote);
		assertFalse(settings.getSharedPreferences("sharesp", 0).contains("evernote_host"));
	}

	@Test
	public void instapaper() throws Exception {
		tap(settings, R.id.share_account_instapaper);
		InstapaperLoginAct login = start(InstapaperLoginAct.class, next(settings, InstapaperLoginAct.class));
		type(login, R.id.username, "paper@mail.example");
		type(login, R.id.password, "paper1");
		tap(login, R.id.login_button);
		until(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		back();
		bound(R.id.account_name_instapaper, R.id.account_status_instapaper, "paper");
		unbind(R.id.share_account_instapaper, R.id.account_name_instapaper, R.id.account_status_instapaper);
	}

	@Test
	public void instapaperRefusals() throws Exception {
		InstapaperLoginAct login = start(InstapaperLoginAct.class, intent(InstapaperLoginAct.class));
		type(login, R.id.username, "paper");
		type(login, R.id.password, "paper1");
		tap(login, R.id.login_button);
		assertEquals("邮件格式出错,请重新输入", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		type(login, R.id.username, "paper@mail.example");
		type(login, R.id.password, "");
		tap(login, R.id.login_button);
		assertEquals("密码不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		type(login, R.id.password, "wrong1");
		tap(login, R.id.login_button);
		toastSays("用户名或密码错误");
		assertEquals(View.GONE, login.findViewById(R.id.form).getVisibility());
		assertFalse(login.isFinishing());
		assertEquals("", login.getSharedPreferences("sharesp", 0).getString("instapaper_username", ""));

		tap(login, R.id.cancel_button);
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
	}
}
