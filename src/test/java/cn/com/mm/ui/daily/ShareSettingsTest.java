/*
 * Robolectric tests of the share account settings and the Instapaper sign-in form against the stub
 * server. Each test builds the settings screen afresh after registering the user and social stubs
 * and clearing recorded requests. The Sina and QZone rows are tapped to sign in, then confirmed to
 * unbind, and their name and status text is checked. Instapaper's form is checked for the refusals
 * it shows before and after asking the server.
 */
package cn.com.mm.ui.daily;

import static cn.com.mm.ui.daily.Screens.YES;
import static cn.com.mm.ui.daily.Screens.answer;
import static cn.com.mm.ui.daily.Screens.intent;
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
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.ServerRule;
import cn.com.mm.stub.server.SocialServices;
import cn.com.mm.stub.server.UserApi;
import cn.com.mm.ui.daily.activity.SettingShareAct;
import cn.com.mm.ui.daily.share.InstapaperLoginAct;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** The share accounts screen: services bound, shown and unbound (the other sign-ins run in ShareTest). */
@RunWith(RobolectricTestRunner.class)
public class ShareSettingsTest {

	/**
	 * The stub server is shared by all tests of the class; setUp registers its services again
	 * before each test.
	 */
	@ClassRule
	public static ServerRule content = new ServerRule();

	ActivityController<SettingShareAct> controller;
	SettingShareAct settings;

	@Before
	public void setUp() throws Exception {
		// The screens are run with external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// UserApi is given the social stub it works with. The requests recorded while registering
		// are then cleared so each test sees only its own.
		UserApi.register(content.server, SocialServices.register(content.server));
		content.server.clearRequests();
		// setup runs the screen through create, start and resume, so its rows are filled before
		// any assertion.
		controller = Robolectric.buildActivity(SettingShareAct.class, intent(SettingShareAct.class)).setup();
		settings = controller.get();
	}

	String row(int id) {
		return ((TextView) settings.findViewById(id)).getText().toString();
	}

	/**
	 * The name arrives only after the sign-in finishes in the background, hence the wait. Once it
	 * shows, the status text is expected to read bound as well.
	 */
	void bound(int nameId, int statusId, String name) throws InterruptedException {
		until(() -> name.equals(row(nameId)));
		assertEquals("已绑定", row(statusId));
	}

	void unbind(int rowId, int nameId, int statusId) {
		// Tapping a bound row asks first. Only the positive answer unbinds, emptying the name and
		// setting the status back to unbound.
		tap(settings, rowId);
		answer(YES);
		assertEquals("", row(nameId));
		assertEquals("未绑定", row(statusId));
	}

	@Test
	public void sinaAndQqZone() throws Exception {
		assertEquals("未绑定", row(R.id.account_status_sina));
		// Tapping an unbound row signs in through the stub with no further screen in between.
		tap(settings, R.id.share_account_sina);
		bound(R.id.account_name_sina, R.id.account_status_sina, "微博读者");
		unbind(R.id.share_account_sina, R.id.account_name_sina, R.id.account_status_sina);

		tap(settings, R.id.share_account_qqzone);
		bound(R.id.account_name_qqzone, R.id.account_status_qqzone, "空间读者");
		unbind(R.id.share_account_qqzone, R.id.account_name_qqzone, R.id.account_status_qqzone);
	}

	@Test
	public void instapaperRefusals() throws Exception {
		InstapaperLoginAct login = start(InstapaperLoginAct.class, intent(InstapaperLoginAct.class));
		type(login, R.id.username, "paper");
		type(login, R.id.password, "paper1");
		tap(login, R.id.login_button);
		// The malformed address is refused on the spot, so the toast is read without waiting.
		assertEquals("邮件格式出错,请重新输入", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		type(login, R.id.username, "paper@mail.example");
		type(login, R.id.password, "");
		tap(login, R.id.login_button);
		assertEquals("密码不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		type(login, R.id.password, "wrong1");
		tap(login, R.id.login_button);
		// A wrong password is refused only by the server, so this waits for the toast.
		toastSays("用户名或密码错误");
		// After the refusal the form stays hidden and the screen stays open, and no username is
		// saved.
		assertEquals(View.GONE, login.findViewById(R.id.form).getVisibility());
		assertFalse(login.isFinishing());
		assertEquals("", login.getSharedPreferences("sharesp", 0).getString("instapaper_username", ""));

		tap(login, R.id.cancel_button);
		// Cancel ends the screen with RESULT_CANCELED.
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
	}
}
