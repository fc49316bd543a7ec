/*
 * Drives the update checker against the stub server under Robolectric and checks which dialog it
 * raises for a given installed version name and signing key. setUp points the daily services at
 * the shared server, mounts external storage and gives the installed package the certificate from
 * the test content. Each test then changes only the version or the signatures before calling
 * check. check runs the checker on its own thread, joins it, drains the main looper, and returns a
 * dialog only if a new one appeared. The download tests idle until the progress dialog closes,
 * then inspect the started intent and the temp directory.
 */
package cn.com.mm.ui.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.ServerRule;
import cn.com.mm.stub.server.DailyServices;
import cn.com.mm.ui.daily.dialog.FinishAlertDialog;
import cn.com.mm.ui.daily.dialog.FinishProgressDialog;
import cn.com.mm.ui.daily.favorites.UpdateChecker;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The update check's rules: which release it offers, how, and when it installs the download. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSignedArchives.class)
public class UpdateCheckTest {

	/**
	 * Held as a ClassRule, so one server instance serves every test in the class rather than one
	 * per test.
	 */
	@ClassRule
	public static ServerRule content = new ServerRule();

	Activity activity;
	/**
	 * The package info that the shadow package manager hands out for the app; tests edit its
	 * versionName and signatures in place before each check.
	 */
	PackageInfo installed;

	@Before
	public void setUp() throws Exception {
		DailyServices.register(content.server);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// getInternalMutablePackageInfo returns the shadow's own object, so edits to it show in
		// later package lookups.
		installed = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("cn.com.mm");
		// the installed app is signed with the key that signs the server's APK
		installed.signatures = new Signature[] {
				new Signature(Files.readAllBytes(new File("src/test/content/daily/app.cer").toPath())) };
	}

	static void click(AlertDialog dialog, int button) {
		// The main looper is idled after the click so the listener's posted work, such as showing
		// the next dialog or finishing the activity, has run before the caller looks.
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the check as the main screen does, on its own thread, answering on the main thread. */
	Dialog check() throws Exception {
		// getLatestDialog keeps returning the last dialog even after it closes, so the one from
		// before the check is kept to tell a new dialog from an old one.
		Dialog before = ShadowDialog.getLatestDialog();
		// The checker gets a handler on the main looper, so its network work runs on this thread
		// while its dialogs are queued for the main thread.
		Thread thread = new Thread(() -> new UpdateChecker().checkUpdate(activity, new Handler(Looper.getMainLooper())));
		thread.start();
		// The 10-second limit keeps a hung checker from blocking the run; the later assertions
		// then fail instead.
		thread.join(10000);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog latest = ShadowDialog.getLatestDialog();
		// Null means no new dialog, as for the current release or a release skipped within the
		// week.
		return latest == before ? null : latest;
	}

	@Test
	public void aNewerReleaseIsOfferedDownloadedCheckedAndInstalled() throws Exception {
		// With the package's version name left as it is, the server's 3.1 release comes up as the
		// optional prompt.
		AlertDialog prompt = (AlertDialog) check();
		assertEquals("发现新版本 3.1", ((TextView) prompt.findViewById(R.id.update_version_text)).getText().toString());
		assertEquals("修正了已知问题", ((TextView) prompt.findViewById(R.id.update_memo_text)).getText().toString());

		click(prompt, DialogInterface.BUTTON_POSITIVE);
		FinishProgressDialog progress = (FinishProgressDialog) ShadowDialog.getLatestDialog();
		// the download thread posts the progress's close, then starts the install
		ServerRule.idleUntil(() -> !progress.isShowing() && shadowOf(activity).peekNextStartedActivity() != null);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// Equal lengths show the whole served APK was written to the path the install intent
		// points at.
		assertEquals(new File("src/test/content/files/daily/update.apk").length(), apk.length());
		assertFalse("closing the finished download leaves the app open", activity.isFinishing());
	}

	@Test
	public void anApkSignedByAnotherKeyIsDeletedAndNotInstalled() throws Exception {
		// Bytes other than the served APK's certificate, so the downloaded file's signer no longer
		// matches the installed app.
		installed.signatures = new Signature[] { new Signature("00") };
		// Names already in the temp directory are noted, so only an APK left by this run can fail
		// the loop below.
		List<String> before = Arrays.asList(new File(System.getProperty("java.io.tmpdir")).list());
		AlertDialog prompt = (AlertDialog) check();
		click(prompt, DialogInterface.BUTTON_POSITIVE);
		FinishProgressDialog progress = (FinishProgressDialog) ShadowDialog.getLatestDialog();
		ServerRule.idleUntil(() -> !progress.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		for (String name : new File(System.getProperty("java.io.tmpdir")).list()) {
			assertFalse(name, name.startsWith("update") && name.endsWith(".apk") && !before.contains(name));
		}
	}

	@Test
	public void skippingAnOptionalReleaseSilencesItForAWeek() throws Exception {
		AlertDialog prompt = (AlertDialog) check();
		// The negative button records the skip time, which is kept in the "setting" preferences
		// under update_alert_date.
		click(prompt, DialogInterface.BUTTON_NEGATIVE);
		assertNull("asked again the same week", check());

		// 8 × 86,400,000 ms = 691,200,000 ms back, one day past the week of silence.
		long eightDaysAgo = System.currentTimeMillis() - 8 * 86400000L;
		activity.getSharedPreferences("setting", 0).edit().putString("update_alert_date", String.valueOf(eightDaysAgo)).commit();
		assertTrue(check() instanceof AlertDialog);
	}

	@Test
	public void anAppBelowTheForcedVersionMustUpdateOrLeave() throws Exception {
		// "1.0" lies below the server's forced version, so a FinishAlertDialog appears in place of
		// the optional prompt.
		installed.versionName = "1.0";
		FinishAlertDialog forced = (FinishAlertDialog) check();
		assertEquals(activity.getString(R.string.update_now), forced.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		click(forced, DialogInterface.BUTTON_NEGATIVE);
		assertTrue("leaving the forced update closes the app", activity.isFinishing());
	}

	@Test
	public void theCurrentReleaseIsNotOffered() throws Exception {
		installed.versionName = "3.1";
		assertNull(check());
	}

	@Test
	public void versionsCompareByTheirParts() throws Exception {
		// Compared part by part, 3 equals 3 and 0 is below 1, so 3.0.10 counts as older than 3.1
		// and is offered the update.
		installed.versionName = "3.0.10";
		assertTrue(check() instanceof AlertDialog);
	}
}
