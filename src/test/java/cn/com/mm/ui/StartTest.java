package cn.com.mm.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.ServerRule;
import cn.com.mm.config.DefaultSettings;
import cn.com.mm.stub.server.PadService;
import cn.com.mm.ui.daily.activity.MainActivity_daily;
import cn.com.mm.ui.daily.activity.StartAdAct;
import cn.com.mm.ui.pad.PadMainAct_new;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/** The start from the launcher, on a phone and on a tablet, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@ClassRule
	public static ServerRule content = new ServerRule();
	final Launcher host = new Launcher();

	@After
	public void leave() throws Exception {
		host.quit();
		// the start's own threads (ad fetches, log upload, splash) end before the next test
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end && Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
				.anyMatch(f -> f.getClassName().matches("cn\\.com\\.mm\\.ui\\.(UpdateCheckTask|LogoLoadTask|LogUploadTask|SplashThread)"))) {
			Thread.sleep(50);
		}
	}

	static int logoWidth(Activity logo) {
		return ((BitmapDrawable) ((ImageView) logo.findViewById(R.id.image)).getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void phoneColdStart() throws Exception {
		host.device(false, content.server.contentDir());
		host.serve(content.server);
		File logs = new File(Environment.getExternalStorageDirectory(), "bundpic/log");
		new File(logs, "crash-2026-12-03-08-00-00-1796284800000.log").createNewFile(); // blank: the server refuses it
		LogoActivity logo = (LogoActivity) host.launch();
		assertEquals(40, logoWidth(logo)); // logo.png

		// each crash log is posted; those the server took are deleted, the refused one stays
		host.runUntil(() -> host.start.logs.size() == 3 && logs.list().length == 1, 10000);
		assertArrayEquals(new String[] { "crash-2026-12-03-08-00-00-1796284800000.log" }, logs.list());
		String posted = host.start.logs.toString();
		assertTrue(posted, posted.contains("device=Acme") && posted.contains("java.lang.NullPointerException")
				&& posted.contains("java.lang.OutOfMemoryError"));

		// after the splash, the daily main screen; the start-up ad is fetched and its image loaded meanwhile
		host.runUntil(MainActivity_daily.class);
		host.runUntil(() -> LogoActivity.showAd, 10000);

		// the next start shows the ad, as it says, for its display time, then the daily main screen
		host.quit();
		host.launch();
		StartAdAct ad = host.runUntil(StartAdAct.class);
		long shown = SystemClock.uptimeMillis();
		ImageView image = (ImageView) ad.findViewById(R.id.ad_imageview);
		host.runUntil(() -> image.getVisibility() == View.VISIBLE, 5000);
		assertEquals(6, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth()); // b.png
		host.runUntil(MainActivity_daily.class);
		assertTrue(SystemClock.uptimeMillis() - shown >= 3000);
		assertEquals(Arrays.asList(LogoActivity.class.getName(), MainActivity_daily.class.getName(), LogoActivity.class.getName(),
				StartAdAct.class.getName(), MainActivity_daily.class.getName()), host.reached);
	}

	@Test
	@Config(qualifiers = Launcher.TABLET)
	public void tabletColdStart() throws Exception {
		host.device(true, content.server.contentDir());
		host.serve(content.server);
		LogoActivity logo = (LogoActivity) host.launch();
		assertEquals(80, logoWidth(logo)); // logoscreen.png, the wide logo

		// the start-up web ad's page shows in the logo's WebView, and its impression is reported
		host.runUntil(() -> logo.webView.getVisibility() == View.VISIBLE, 10000);
		assertEquals(1, content.server.requests("/ad/start.html").size());
		host.runUntil(() -> Integer.valueOf(1).equals(host.pad.adReports.get("41/0")), 5000);

		// then the tablet home with its magazines
		PadMainAct_new home = host.runUntil(PadMainAct_new.class);
		host.runUntil(() -> "时尚".equals(((TextView) home.findViewById(R.id.title)).getText().toString()), 20000);
		assertEquals(Arrays.asList(LogoActivity.class.getName(), PadMainAct_new.class.getName()), host.reached);
	}

	/** A 3.x release is a tablet, 1.x and 2.x (or none: "2") a phone; any other from 960x720 dp up. */
	@Test
	public void tabletOrPhone() {
		ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(network).setActiveNetworkInfo(null); // nothing to fetch
		assertTablet(true, "3.2", "w320dp-h470dp-port");
		assertTablet(false, "2.3.7", Launcher.TABLET);
		assertTablet(false, "", Launcher.TABLET);
		assertTablet(true, "4.2", Launcher.TABLET);
		assertTablet(false, "4.2", "w640dp-h400dp-land-xhdpi"); // 1280x800 px
		assertTablet(true, "4.2", "w800dp-h1280dp-port"); // either way round
		assertTablet(true, "12", Launcher.TABLET); // a leading 1 is not release 1.x
	}

	static void assertTablet(boolean tablet, String release, String screen) {
		ShadowBuild.setVersionRelease(release);
		RuntimeEnvironment.setQualifiers(screen);
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).create().get();
		assertEquals(release + " " + screen, tablet, logo.isTablet());
		assertEquals(tablet ? 80 : 40, logoWidth(logo));
	}

	/** The screen is measured before isTablet() asks: a 4.x tablet's first start fetches the web ad. */
	@Test
	@Config(qualifiers = Launcher.TABLET)
	public void webAdOnFirstStartOfATabletBySize() throws Exception {
		PadService.register(content.server);
		ShadowBuild.setVersionRelease("4.2");
		DefaultSettings.defaultCacheMode = "2"; // as in a new process
		LogoActivity.pageBean = null;
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).create().get();
		ServerRule.idleUntil(() -> shadowOf(logo.webView).getLastLoadedUrl() != null);
		assertEquals("http://www.adserver.example/ad/start.html", shadowOf(logo.webView).getLastLoadedUrl());
		assertNotNull(LogoActivity.pageBean);
	}
}
