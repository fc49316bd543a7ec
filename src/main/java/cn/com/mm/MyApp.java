/*
 * Application entry point that runs once per process start. It sets up the push library and
 * schedules its service, then stores screen metrics, the version name and preference handles in
 * public static fields. It also installs the crash handler, clears the database directory after a
 * version change and loads the cache mode. Other code reads these statics, so they hold their
 * initial values until onCreate has run.
 */
package cn.com.mm;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import cn.com.mm.cache2.LocalFileUtils;
import cn.com.mm.cache2.SharedValue;
import cn.com.mm.config.PathConfig;

import com.mediapad.mmutils.MmUtils;
import com.mediapad.mmutils.push.DefaultPushAct;
import com.mediapad.mmutils.push.PushConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application{

	public static int sequence = 0;
	public static boolean appRunning = false;
	public static boolean firstStart = true;
	public static int screenWidth;
	public static int screenHeight;
	public static int densityDpi = 160;
	public static float density;
	public static String versionName = null;
	public static SharedPreferences prefs;
	public static SharedPreferences.Editor prefsEditor;
	/**
	 * Raw list, replaced by a fresh empty ArrayList on every onCreate.
	 */
	public static List list;

	/**
	 * Set near the end of onCreate, so getInstance returns null before that point.
	 */
	private static MyApp instance;

	public MyApp() {
	}

	public static MyApp getInstance() {
		return instance;
	}

	public static boolean isWideScreen() {
		// The threshold is in pixels: 700 counts as wide and 699 does not, and before onCreate
		// sets screenWidth it is 0, so this returns false.
		return screenWidth > 699;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		MmUtils.init(MyApp.this, "", "", "YOUR_APP_ID");
		MmUtils.setPushActivity(DefaultPushAct.class, PushConstants.pushAction);
		// The service start runs on a background thread that first sleeps, so onCreate is not held
		// up.
		new Thread(new StartServiceTask(this)).start();
		MyApp.list = new ArrayList();
		MyApp.prefs = getSharedPreferences("sp_download", MODE_PRIVATE);
		MyApp.prefsEditor = MyApp.prefs.edit();
		// Must be read before first_start is stored as false below, so firstStart is true only on
		// the first launch with fresh preferences.
		MyApp.firstStart = MmUtils.prefs.getBoolean("first_start", true);
		// These flags go through the library's MmUtils preferences, not the sp_download file held
		// in MyApp.prefs.
		MmUtils.editor.putBoolean("app_running", false);
		MmUtils.editor.putBoolean("first_start", false);
		MmUtils.editor.commit();
		DisplayMetrics metrics = new DisplayMetrics();
		metrics = getResources().getDisplayMetrics();
		MyApp.densityDpi = metrics.densityDpi;
		MyApp.density = metrics.density;
		MyApp.screenWidth = metrics.widthPixels;
		MyApp.screenHeight = metrics.heightPixels;
		PackageManager packageManager = getPackageManager();
		try {
			MyApp.versionName = packageManager.getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The handler is registered only after the steps above, so anything thrown earlier in
		// onCreate does not reach it.
		CrashHandler.getInstance().init(getApplicationContext());

		instance = this;

		SharedPreferences sp = getSharedPreferences("setting", MODE_PRIVATE);

		int cacheMode;

		PackageManager pm = getPackageManager();
		String curVersionName = "";
		try {
			// Reads the version name a second time, to compare with the value stored under version
			// in the setting file.
			PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
			curVersionName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		String lastVersionName = sp.getString("version", "");
		if(!lastVersionName.equals(curVersionName)) {

			// 版本号变化时清空数据库目录，并记录新版本号。
			String dbFullName = getDatabasePath("bundpic.db").getParent();
			LocalFileUtils.clearDirectory(dbFullName);

			SharedPreferences.Editor settingEditor = sp.edit();
			settingEditor.putString("version", curVersionName);
			settingEditor.commit();
		}

		// 确保图片目录存在。
		LocalFileUtils.createParentDirs(PathConfig.imageDir + File.separator);

		// Defaults to 2 when no cache_mode has been saved.
		cacheMode = sp.getInt("cache_mode", 2);
		SharedValue.getInstance().setValue(cacheMode);
	}
}
