/*
 * Shows a splash screen, chooses a tablet or phone layout from the screen size and the system
 * release, and starts background work before moving on to the main screen. onCreate fills the
 * static and instance fields that isTablet and startMainActivity read. It then starts an
 * update-check thread and a splash thread, and, when their conditions hold, a logo-load thread and
 * a log upload on a single-thread executor. parseAdInfo stores parsed ad data in the static
 * adInfo, and startMainActivity later reads adInfo and showAd to pick the next screen. Static
 * flags outlive the activity, so onCreate resets them on each launch.
 */
package cn.com.mm.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.bean.AdConfig;
import cn.com.mm.bean.AppConfig;
import cn.com.mm.cache2.NetworkChecker;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.config.DefaultSettings;
import cn.com.mm.config.DisplayRatio;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.ui.daily.activity.MainActivity_daily;
import cn.com.mm.ui.daily.activity.StartAdAct;
import cn.com.mm.ui.pad.PadMainAct_new;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogoActivity extends Activity
{
	/**
	 * Starts at 160 and is overwritten in onCreate with the display's densityDpi; it is public and
	 * static, so other classes can read it.
	 */
	public static int dpi;
	static boolean adLoaded;
	static boolean adPending;
	public static boolean showAd;
	public static AppConfig adInfo;

	NetworkChecker networkHelper;
	ImageLoader statsHelper;

	private int screenWidth;
	private int screenHeight;
	float density;

	static AdConfig pageBean;
	WebView webView;

	String adUrl;

	Animation fadeAnimation;

	/**
	 * Created during construction, which happens on the main thread, so runnables posted to it run
	 * there.
	 */
	Handler handler = new LogoHandler(this);

	JsonParser dataLoader = new JsonParser();

	private Thread splashThread;

	/**
	 * Holds one worker thread, so queued tasks run one after another; onDestroy shuts it down.
	 */
	public ExecutorService executor;

	static
	{
		dpi = 160;
		adLoaded = false;
		adPending = false;
		showAd = false;
		adInfo = null;
	}

	public LogoActivity()
	{
		this.executor = Executors.newSingleThreadExecutor();
		this.adUrl = "";
	}

	/**
	 * Returns the text after the given marker up to the end of its line.
	 */
	static String extractBetween(String value, String marker)
	{
		// For "a=1\nb=2\n" with marker "a=", the start is 0+2=2 and the end is the first newline
		// at or after index 0, which is 3, giving "1".
		return value.substring(value.indexOf(marker) + marker.length(),
				value.indexOf("\n", value.indexOf(marker)));
	}

	/**
	 * Parses the ad info from the response and, when it is present, posts its handling to the UI thread.
	 */
	static void parseAdInfo(LogoActivity activity, String response)
	{
		// adInfo is assigned even when parsing returns null, so a failed parse also clears earlier
		// ad data.
		if ((adInfo = JsonParser.parseAd(response)) != null)
		{
			activity.handler.post(new ImageLoadTask(activity));
		}
	}

	/**
	 * used to check screen size if it's tablet
	 */
	final boolean isTablet()
	{
		int width = screenWidth;
		int height = screenHeight;
		// Swaps the sizes so width is the longer side, which makes the check the same in either
		// orientation.
		if (screenWidth < screenHeight)
		{
			width = screenHeight;
			height = screenWidth;
		}

		// A mode whose major part is "3" forces tablet, and "1" or "2" forces phone. Any other mode
		// decides by size, needing at least 960x720 dp. A null mode gives phone. Example:
		// 1920x1200 px at density 2 is 960x600 dp, so phone.
		if ((DefaultSettings.defaultCacheMode != null) && ((hasMajor(DefaultSettings.defaultCacheMode, "3")) ||
				(!hasMajor(DefaultSettings.defaultCacheMode, "1")) &&
						(!hasMajor(DefaultSettings.defaultCacheMode, "2")) && ((width / density >= 960f) &&
						(height / density >= 720f))))
			return true;
		else
		{
			return false;
		}
	}

	/**
	 * Matches the exact major or a dotted value that starts with it, so "3" and "3.2" match "3"
	 * but "30" does not.
	 */
	private static boolean hasMajor(String mode, String major)
	{
		return mode.equals(major) || mode.startsWith(major + ".");
	}

	/**
	 * Opens the tablet or phone main screen (or the start ad screen when the ad info says "NO") and closes this one.
	 */
	static void startMainActivity(LogoActivity activity)
	{
		Intent intent;
		// Tablets always get the tablet main screen; the start ad screen is considered only for
		// phones.
		if (activity.isTablet())
		{
			intent = new Intent(activity, PadMainAct_new.class);
		}
		else
		{
			intent = new Intent(activity, MainActivity_daily.class);
			// The start ad screen replaces the phone main screen only when showAd is set and the
			// flag equals "NO", ignoring case.
			if (showAd && (adInfo != null) && (adInfo.updateFlag != null) && adInfo.updateFlag.equalsIgnoreCase("NO"))
			{
				intent = new Intent(activity, StartAdAct.class);
			}
		}
		activity.startActivity(intent);
		// The transition is set right after startActivity so it applies to this switch, and finish
		// removes the splash from the back stack.
		activity.overridePendingTransition(R.anim.zooin, R.anim.zoomout);
		activity.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window flags and features have to be requested before content is set, and setContentView
		// runs further down.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		String version = "";
		String deviceName = "";
		PackageManager pkManager = getPackageManager();
		// deviceName is read after the package lookup, so a failed lookup leaves both values at
		// their initial defaults.
		try
		{
			PackageInfo pkInfo = pkManager.getPackageInfo(getPackageName(), 0);
			version = pkInfo.versionName;

			deviceName = Build.MODEL;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Builds the ad request address with the app version, platform and device model as query
		// parameters, and keeps it in adUrl.
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append("http://www.adserver.example/");
		urlBuffer.append("tstartup_ad.php?version=").append(version);
		urlBuffer.append("&platform=android").append("&device=").append(deviceName);
		this.adUrl = urlBuffer.toString();

		com.umeng.a.a_2.a(MyApp.appRunning);
		com.umeng.a.a_2.c(this);

		statsHelper = new ImageLoader();
		networkHelper = new NetworkChecker(this);

		this.fadeAnimation = new AlphaAnimation(0.0F, 1.0F);
		this.fadeAnimation.setDuration(700L);

		// Static flags keep their values from an earlier launch, so they are cleared here.
		adLoaded = false;
		adPending = false;

		// The system release becomes the mode that isTablet reads. A null or empty release falls
		// back to "2", which isTablet treats as forcing phone.
		String defaultCacheMode = android.os.Build.VERSION.RELEASE;
		if ((defaultCacheMode == null) || (defaultCacheMode.equals("")))
		{
			defaultCacheMode = "2";
		}

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// isTablet below reads these sizes and density, and the release stored in DefaultSettings.
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
		dpi = dm.densityDpi;

		DisplayRatio.ratioX = screenWidth;
		DisplayRatio.ratioY = screenHeight;

		Bitmap bitmap = null;

		// This must be set before the first isTablet call just below; otherwise that call would
		// read the value left from before.
		DefaultSettings.defaultCacheMode = defaultCacheMode;
		// The logo is loaded in the background only on tablets that have a network.
		if (isTablet() && networkHelper.isNetworkAvailable())
		{
			Thread thread = new Thread(new LogoLoadTask(this));
			thread.start();
		}


		// No scaling or subsampling and full 32-bit colour, so the logo is decoded at its stored
		// pixel size.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;
		options.inScaled = false;
		options.inSampleSize = 1;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		if (isTablet())
		{
			setContentView(R.layout.widelogoscreen);

			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logoscreen, options);
		}
		else
		{
			setContentView(R.layout.logoscreen);
			if (MyApp.isWideScreen())
			{
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo480, options);
			}
			else
			{
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo, options);
			}
		}

		webView = (WebView) findViewById(R.id.logo_webview);

		// decodeResource returns null when the image can't be decoded, so the image view is set
		// only for a decoded bitmap that is not recycled.
		if ((bitmap != null) && ((bitmap.isRecycled() ? 0 : 1) != 0))
		{
			((ImageView) findViewById(R.id.image)).setImageBitmap(bitmap);
		}

		// The upload runs on the executor, off the UI thread, and is skipped when no network is
		// available.
		if ((!MyApp.appRunning) && networkHelper.isNetworkAvailable())
		{
			executor.execute(new LogUploadTask(this));
		}

		// Cleared before the update-check thread starts, so startMainActivity sees false unless
		// something sets it later.
		showAd = false;
		Thread checkUpdateThread = new Thread(new UpdateCheckTask(this));
		checkUpdateThread.start();

		splashThread = new SplashThread(this);
		splashThread.start();
	}

	@Override
	protected void onDestroy()
	{
		// shutdown lets already queued tasks finish but rejects new ones.
		executor.shutdown();
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		com.umeng.a.a_2.a(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		com.umeng.a.a_2.b(this);
	}
}
