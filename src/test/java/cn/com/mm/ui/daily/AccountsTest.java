/*
 * Drives the daily account screens (login, registration follow-up, nickname, forgotten password,
 * Sina login and comment input) against stub user and social services served by the class-wide
 * ServerRule, through the static helpers in Screens. Before every test, setUp registers the stubs
 * again and clears the server's recorded requests, so request counts and the stub's maps start
 * from this test's own calls. openLogin, logIn and answered are shared with other tests that need
 * a login screen, and loggedInAs sets up a stored login without any screen. Each test acts on
 * views, then checks toasts, the next started intent, LoginPrefs, and the stub's users, cookies,
 * resetMails and comments maps.
 */
package cn.com.mm.ui.daily;

import static cn.com.mm.ui.daily.Screens.YES;
import static cn.com.mm.ui.daily.Screens.answer;
import static cn.com.mm.ui.daily.Screens.dialog;
import static cn.com.mm.ui.daily.Screens.intent;
import static cn.com.mm.ui.daily.Screens.next;
import static cn.com.mm.ui.daily.Screens.start;
import static cn.com.mm.ui.daily.Screens.tap;
import static cn.com.mm.ui.daily.Screens.toastSays;
import static cn.com.mm.ui.daily.Screens.type;
import static cn.com.mm.ui.daily.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.ServerRule;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.stub.server.SocialServices;
import cn.com.mm.stub.server.UserApi;
import cn.com.mm.ui.daily.activity.DiscussInputAct;
import cn.com.mm.ui.daily.activity.ForgetPWDAct;
import cn.com.mm.ui.daily.activity.LoginAct;
import cn.com.mm.ui.daily.activity.NickNameAct;
import cn.com.mm.ui.daily.activity.RegLoginAct;
import cn.com.mm.ui.daily.favorites.LoginPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Register, log in, nickname, forgotten password, Sina login and comments. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

	@ClassRule
	public static ServerRule content = new ServerRule();

	/**
	 * Stub of the user API, replaced in setUp; its users, cookies, resetMails and comments maps
	 * are the server side that the assertions read.
	 */
	UserApi users;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// UserApi is registered on the same server together with the SocialServices stub that
		// registering returns, so the Sina login can reach both.
		users = UserApi.register(content.server, SocialServices.register(content.server));
		// Requests made while registering are dropped, so counts such as the one in loginRefusals
		// start at this test's first call.
		content.server.clearRequests();
	}

	/** LoginAct as the menu opens it. */
	static LoginAct openLogin() {
		// The extra is 1 here, as the menu passes it; commentAsksToLogIn shows the comment screen
		// passing 2 instead.
		return start(LoginAct.class, intent(LoginAct.class).putExtra("come_in_type", 1));
	}

	static void logIn(LoginAct login, String email, String password) {
		type(login, R.id.login_email, email);
		type(login, R.id.login_password, password);
		// Both fields are filled before the tap, because the checks for empty or short input run
		// when the commit button is tapped.
		tap(login, R.id.login_commit_button);
	}

	/** Waits for the toast of a login's answer, then for the login thread, which posts it, to let the buttons log in again. */
	static void answered(LoginAct login, String toast) throws InterruptedException {
		toastSays(toast);
		// loginEnabled is private, so it is read by reflection, and until polls it until the
		// thread has set it back to true.
		until(() -> ReflectionHelpers.<Boolean>getField(login, "loginEnabled"));
	}

	/** Logs in at the server as the app does and keeps the login as LoginAct does. */
	public static void loggedInAs(String email, String password) throws Exception {
		Map<String, String> form = new HashMap<>();
		form.put("action", "login");
		form.put("email", email);
		form.put("password", password);
		// Posts the same form to the same URL as the app; if the answer lacks nickname or
		// login_cookie, getString throws and the test fails here.
		JSONObject answer = new JSONObject(HttpUtil.httpPost("http://www.daily-app.example/api_app_user.php", form));
		LoginPrefs.saveLogin(email, password, answer.getString("nickname"), answer.getString("login_cookie"), false);
	}

	@Test
	public void registerThenLogIn() throws Exception {
		LoginAct login = openLogin();
		type(login, R.id.login_email, "new@mail.example");
		type(login, R.id.login_password, "secret9");
		tap(login, R.id.login_register_button);
		toastSays("已发送邮件到new@mail.example,请先验证后登录");
		// The stub keeps the password exactly as it was typed.
		assertEquals("secret9", users.users.get("new@mail.example").password);

		// the login form that follows the registration, filled with the new account
		RegLoginAct afterRegistration = start(RegLoginAct.class, next(login, RegLoginAct.class));
		assertEquals("new@mail.example", ((TextView) afterRegistration.findViewById(R.id.edittext_email)).getText().toString());
		tap(afterRegistration, R.id.btn_submit);
		// The submit is answered asynchronously, so the test waits for a started activity before
		// reading its intent.
		until(() -> shadowOf(afterRegistration).peekNextStartedActivity() != null);
		Intent nickname = next(afterRegistration, NickNameAct.class);
		// The cookie handed to NickNameAct must map, in the stub's cookies map, to the same user
		// object as the new account.
		assertEquals(users.users.get("new@mail.example"), users.cookies.get(nickname.getStringExtra("login_cookie")));

		// the same account logs in on the login screen
		ShadowToast.reset();
		logIn(login, "new@mail.example", "secret9");
		toastSays("登录成功");
		assertEquals("new@mail.example", LoginPrefs.getEmail());
		next(login, NickNameAct.class);
	}

	@Test
	public void loginRefusals() throws Exception {
		LoginAct login = openLogin();
		logIn(login, "reader@mail.example", "wrong1");
		answered(login, "邮箱或密码错误");
		assertEquals("", LoginPrefs.getNickname());

		// Requests are counted before three local refusals; the check after them proves that empty
		// email, empty password and a five-character password never reach the server.
		int asked = content.server.requests("/api_app_user.php").size();
		logIn(login, "", "secret1");
		assertEquals("邮件不能为空", ShadowToast.getTextOfLatestToast());
		logIn(login, "reader@mail.example", "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		logIn(login, "reader@mail.example", "12345");
		assertEquals("密码不能低于6位,请重新输入", ShadowToast.getTextOfLatestToast());
		assertEquals("refused before asking the server", asked, content.server.requests("/api_app_user.php").size());
	}

	@Test
	public void nicknameThenLoggedInThenSwitchUser() throws Exception {
		LoginAct login = openLogin();
		logIn(login, "plain@mail.example", "secret2");
		toastSays("登录成功");
		Intent asked = next(login, NickNameAct.class);
		NickNameAct nick = start(NickNameAct.class, asked);
		type(nick, R.id.login_nick_name_edit, "新读者");
		tap(nick, R.id.login_nick_name_ok);
		toastSays("设置昵称成功");
		assertEquals("新读者", users.users.get("plain@mail.example").nickname);
		assertTrue(nick.isFinishing());
		// Result code 1 is what the login screen is sent below to switch to its logged-in view.
		assertEquals(1, shadowOf(nick).getResultCode());

		// Delivers the nickname screen's result by hand, as the real return would, so the login
		// screen shows the greeting that starts with the new nickname.
		shadowOf(login).receiveResult(asked, 1, null);
		assertEquals(View.VISIBLE, login.findViewById(R.id.logged_in_view).getVisibility());
		assertEquals(View.GONE, login.findViewById(R.id.login_view).getVisibility());
		assertTrue(((TextView) login.findViewById(R.id.txt_hint_from_sliding)).getText().toString().startsWith("新读者，"));

		// The cookie is read before logout, because logout clears the stored login; the server's
		// removal of the cookie comes later, hence the polling until.
		String cookie = LoginPrefs.getCookie();
		tap(login, R.id.logout_button_from_sliding);
		assertEquals(View.VISIBLE, login.findViewById(R.id.login_view).getVisibility());
		assertEquals("", LoginPrefs.getNickname());
		until(() -> !users.cookies.containsKey(cookie));
	}

	@Test
	public void nicknameRefusals() throws Exception {
		// A login without any screen gives NickNameAct a cookie the stub accepts.
		loggedInAs("plain@mail.example", "secret2");
		NickNameAct nick = start(NickNameAct.class, intent(NickNameAct.class)
				.putExtra("email", "plain@mail.example").putExtra("login_cookie", LoginPrefs.getCookie()));
		// Three refusals in order: a space and a single character are refused on the device, and a
		// nickname already held by another account is refused by the server, which leaves the
		// screen open and the stored nickname empty.
		type(nick, R.id.login_nick_name_edit, "新 读者");
		tap(nick, R.id.login_nick_name_ok);
		assertEquals("昵称不能包含空格", ShadowToast.getTextOfLatestToast());
		type(nick, R.id.login_nick_name_edit, "新");
		tap(nick, R.id.login_nick_name_ok);
		assertEquals("昵称不能低于2位,请重新输入", ShadowToast.getTextOfLatestToast());
		type(nick, R.id.login_nick_name_edit, "老读者");
		tap(nick, R.id.login_nick_name_ok);
		toastSays("该昵称已被使用");
		assertFalse(nick.isFinishing());
		assertEquals("", users.users.get("plain@mail.example").nickname);
	}

	@Test
	public void forgottenPassword() throws Exception {
		LoginAct login = openLogin();
		// With no email typed, the button only shows a toast and starts nothing.
		tap(login, R.id.login_forget_pwd_button);
		assertEquals("邮件不能为空", ShadowToast.getTextOfLatestToast());

		type(login, R.id.login_email, "reader@mail.example");
		tap(login, R.id.login_forget_pwd_button);
		ForgetPWDAct forget = start(ForgetPWDAct.class, next(login, ForgetPWDAct.class));
		assertEquals("reader@mail.example", ((TextView) forget.findViewById(R.id.forget_email)).getText().toString());
		tap(forget, R.id.submit_button);
		toastSays("发送成功");
		until(forget::isFinishing);
		// The stub records each address it was asked to send a reset mail to.
		assertEquals("reader@mail.example", users.resetMails.get(0));

		// An address the stub does not know is refused, and the screen stays open.
		ForgetPWDAct unknown = start(ForgetPWDAct.class, intent(ForgetPWDAct.class).putExtra("email", "nobody@mail.example"));
		tap(unknown, R.id.submit_button);
		toastSays("该邮箱尚未注册");
		assertFalse(unknown.isFinishing());
	}

	@Test
	public void sinaLogin() throws Exception {
		LoginAct login = openLogin();
		tap(login, R.id.login_third_party_commit_button);
		answered(login, "登录成功");
		// The greeting, the Sina flag and the stored email "2001" all come from the SocialServices
		// stub's answer.
		assertTrue(((TextView) login.findViewById(R.id.txt_hint_from_sliding)).getText().toString().startsWith("微博读者，"));
		assertTrue(LoginPrefs.isSina());
		assertEquals("2001", LoginPrefs.getEmail());

		// with the Sina session still valid, the stored uid and token are sent as they are
		tap(login, R.id.logout_button_from_sliding);
		ShadowToast.reset();
		tap(login, R.id.login_third_party_commit_button);
		toastSays("登录成功");
		// reduce((a, b) -> b) keeps the last login_with_sina request, the one made by the second
		// tap, and its sina_user_id must still be the stored uid.
		assertEquals("2001", content.server.requests("/api_app_user.php").stream()
				.filter(r -> "login_with_sina".equals(r.param("action"))).reduce((a, b) -> b).get().param("sina_user_id"));
	}

	@Test
	public void writeAComment() throws Exception {
		loggedInAs("reader@mail.example", "secret1");
		DiscussInputAct input = start(DiscussInputAct.class, intent(DiscussInputAct.class).putExtra("linkid", "101"));
		// The stored comment below is trimmed and prefixed with the logged-in user's nickname, so
		// " 好文章 " becomes "老读者: 好文章".
		type(input, R.id.discuss_input, " 好文章 ");
		tap(input, R.id.submit_button);
		toastSays("评论成功");
		until(input::isFinishing);
		// The comment screen finishes with result code -200 after a successful post.
		assertEquals(-200, shadowOf(input).getResultCode());
		assertEquals("老读者: 好文章", users.comments.get("101").get(0));
	}

	@Test
	public void commentAsksToLogIn() throws Exception {
		DiscussInputAct input = start(DiscussInputAct.class, intent(DiscussInputAct.class).putExtra("linkid", "101"));
		// Empty content is refused on the device before any login check.
		tap(input, R.id.submit_button);
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

		type(input, R.id.discuss_input, "好文章");
		tap(input, R.id.submit_button);
		until(() -> dialog() != null);
		assertEquals("请先登录?", shadowOf(dialog()).getMessage().toString());
		answer(YES);
		Intent toLogin = next(input, LoginAct.class);
		assertEquals(2, toLogin.getIntExtra("come_in_type", 0));
		// The login screen is started for a result with request code 2 and come_in_type 2, and no
		// comment reaches the stub.
		assertEquals(2, shadowOf(input).getNextStartedActivityForResult().requestCode);
		assertNull(users.comments.get("101"));

		// logged in here, but the server no longer knows the login
		LoginPrefs.saveLogin("reader@mail.example", "secret1", "老读者", "cookie-expired", false);
		tap(input, R.id.submit_button);
		toastSays("请先登录");
		assertEquals("重新登录?", shadowOf(dialog()).getMessage().toString());
		answer(YES);
		next(input, LoginAct.class);
	}
}
