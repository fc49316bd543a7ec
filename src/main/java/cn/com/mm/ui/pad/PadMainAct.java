/*
 * Runs the home screen: a MazGallery of magazines with title and subtitle views, a header and a
 * store link. onCreate loads the animations, wires the listeners and starts a MagazineLoadThread
 * and an UpdateCheckThread; openUrl starts a further load thread for a new URL. buildQueryParams
 * builds the update-check URL from device data. downloadAndOpen saves a URL to a temporary file
 * and opens it in another app, and onResume later deletes that file. The alert-date pair throttles
 * update prompts through shared preferences, and clearCache wipes the image and JSON caches.
 */
package cn.com.mm.ui.pad;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.mm.cache2.FileUtils;
import cn.com.mm.cache2.NetworkChecker;
import cn.com.mm.R;
import cn.com.mm.cache.ImageCacheDao;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.config.PathConfig;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;
import cn.com.mm.ui.pad.adapter.GalleryAdapter;
import cn.com.mm.ui.pad.view.MazGallery;
import cn.com.mm.ui.pad.view.ShortcutDialog;
import com.mediapad.mmutils.DbLock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PadMainAct extends Activity {
	public ProgressDialog progressDialog;

	ProgressBar progressBar;

	View headerView;

	JsonParser dataLoader = new JsonParser();

	List items;

	MazGallery gallery;

	ImageButton settingsButton;

	TextView titleView;

	TextView subtitleView;

	Handler handler = new Handler();

	GalleryAdapter adapter;

	String lastUrl = "";

	private String apkPath = "";

	String apkName = "";

	String apkExtension = "";

	String tempPrefix = "";

	Animation slideInAnim;

	Animation slideOutAnim;

	Animation fadeInAnim;

	Animation fadeOutAnim;

	float density;
	
	private Thread startupThread;
	
	NetworkChecker loader;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pad_main);
		loader = new NetworkChecker(this);
		slideInAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
		slideOutAnim = AnimationUtils.loadAnimation(this,
				R.anim.push_bottom_out);
		fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
		fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_out);

		progressBar = (ProgressBar) this
				.findViewById(R.id.pad_main_progress_bar);
		gallery = (MazGallery) this.findViewById(R.id.pad_main_gallery);
		gallery.setEnabled(false);
		titleView = (TextView) this.findViewById(R.id.pad_main_magazine_title);
		subtitleView = (TextView) this
				.findViewById(R.id.pad_main_magazine_subtitle);
		settingsButton = (ImageButton) this.findViewById(R.id.pad_main_settings);
		settingsButton.setVisibility(ImageButton.INVISIBLE);
		headerView = this.findViewById(R.id.pad_main_header_layout);
		headerView.setOnClickListener(new AboutDialogListener(this));
		View storeLayout = this.findViewById(R.id.pad_main_store_layout);
		storeLayout.setOnClickListener(new StoreOpenClickListener(this));
		
		gallery.setOnItemSelectedListener(new MagazineSpinnerSelectListener(this));
		gallery.setOnItemClickListener(new MagazineItemClickListener(this));
		new MagazineLoadThread(this).start();

		startupThread = new UpdateCheckThread(this);
		startupThread.start();
		settingsButton.setOnClickListener(new PrintOpenClickListener(this));
		
		AnalyticsTracker.trackPageView(PadMainAct.this, "首页");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press opens a ShortcutDialog instead of leaving, and the event is
		// consumed.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			final ShortcutDialog dialog = new ShortcutDialog(this);
			dialog.showShortcut(handler);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Appends each key and value to the pad_url_check_update resource, both passed through
	 * Uri.encode, joining the first with "?" and the rest with "&". HashMap keeps no fixed order,
	 * so the parameter order is not guaranteed.
	 */
	final String buildQueryParams() {
		Map params = new HashMap();
		params.put("app", getString(R.string.param_name_pad));

		PackageManager pm = getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			params.put("app_version", pi.versionName);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		params.put("device_id", tm.getDeviceId());
		params.put("device", Build.DEVICE);
		params.put("ios", Build.VERSION.RELEASE);
		params.put("brand", Build.MANUFACTURER);

		// 分辨率：800*600
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int heightPixels = display.getHeight();
		int widthPixels = display.getWidth();
		// Height comes first: a display 1280 wide and 800 high gives "800*1280".
		String resolution = new StringBuilder(String.valueOf(heightPixels))
				.append("*").append(widthPixels).toString();

		WifiManager wifi = (WifiManager) this
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		String macAddress = info.getMacAddress();

		params.put("resolution", resolution);
		params.put("mac", macAddress);

		StringBuilder sb = new StringBuilder();
		sb.append(getString(R.string.pad_url_check_update));
		boolean isFirstParam = true;
		Iterator it = params.keySet().iterator();
		while (it.hasNext()) {
			if (isFirstParam) {
				sb.append("?");
				isFirstParam = false;
			} else {
				sb.append("&");
			}
			String key = (String) it.next();
			String value = (String) params.get(key);
			sb.append(Uri.encode(key)).append("=").append(Uri.encode(value));
		}

		return sb.toString();
	}

	/**
	 * Throws IOException to the caller if connecting, creating the temp file or copying fails. The
	 * temp file is opened with ACTION_VIEW in a new task and this activity finishes. A URL that is
	 * not http or https only shows an error toast.
	 */
	final void downloadAndOpen(String url) throws IOException {
		if (URLUtil.isNetworkUrl(url)) {
			URL uri = new URL(url);
			URLConnection connection = uri.openConnection();
			connection.connect();
			InputStream in = connection.getInputStream();
			if (in == null) {
				throw new RuntimeException("stream is null");
			}
			String suffix = "." + apkExtension;
			File file;
			try {
				file = File.createTempFile(tempPrefix, suffix);
				// Recorded before the copy starts, so onResume can remove the file even when the
				// copy then fails.
				apkPath = file.getAbsolutePath();
				FileOutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[128];
					int count = -1;
					// Copies in 128-byte chunks until read returns -1 at end of stream.
					while ((count = in.read(buffer)) > 0) {
						out.write(buffer, 0, count);
					}
				} finally {
					out.close();
				}
			} finally {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(android.content.Intent.ACTION_VIEW);
			String name = file.getName();
			String ext = name.substring(name.lastIndexOf(".") + 1,
					name.length()).toLowerCase();
			String mime = "";
			if (ext.equals("m4a") || ext.equals("mp3") || ext.equals("mid")
					|| ext.equals("xmf") || ext.equals("ogg")
					|| ext.equals("wav")) {
				mime = "audio";
			} else if (ext.equals("3gp") || ext.equals("mp4")) {
				mime = "video";
			} else if (ext.equals("jpg") || ext.equals("gif")
					|| ext.equals("png") || ext.equals("jpeg")
					|| ext.equals("bmp")) {
				mime = "image";
			} else if (ext.equals("apk")) {
				mime = "application/vnd.android.package-archive";
			} else {
				mime = "*";
			}
			if (!ext.equals("apk")) {
				mime += "/*";
			}
			intent.setDataAndType(Uri.fromFile(file), mime);
			startActivity(intent);
			finish();
			try {
				in.close();
			} catch (Exception e) {
			}
		} else {
			Toast.makeText(this, getString(R.string.pad_error_url),
					3000).show();
		}
	}

	/**
	 * lastUrl is set on the calling thread before the load starts on a new thread.
	 */
	static void openUrl(PadMainAct act, String url) {
		try {
			act.lastUrl = url;
			MagazineLoadRunnable runnable = new MagazineLoadRunnable(act, url);
			new Thread(runnable).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each database clear runs in its own block on DbLock.LOCK, so it cannot overlap other code
	 * holding that lock. The two directories are then deleted outside the lock.
	 */
	static void clearCache(PadMainAct act) {
		synchronized (DbLock.LOCK) {
			ImageCacheDao pageDao = new ImageCacheDao();
			pageDao.clear();
			pageDao.close();
		}
		synchronized (DbLock.LOCK) {
			JsonCacheDao itemDao = new JsonCacheDao(false);
			itemDao.clear();
			itemDao.close();
		}
		FileUtils.deleteDir(PathConfig.imageDir);
		FileUtils.deleteDir(act.getCacheDir().getAbsolutePath());
	}

	// true when no alert was recorded yet or the last one is at least 7 days old
	static boolean shouldShowUpdateAlert(PadMainAct act) {
		// Stored as a string of epoch milliseconds, with a "-1" default. Dividing by 86400000 ms
		// per day truncates, so 6.9 days ago gives 6 (false) and 7.0 days gives 7 (true). A stored
		// value that is not a number throws NumberFormatException.
		long lastAlert = Long.parseLong(act.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("update_alert_date", "-1"));
		return lastAlert <= 0L || (System.currentTimeMillis() - lastAlert) / 86400000L >= 7L;
	}

	static void saveUpdateAlertDate(PadMainAct act) {
		SharedPreferences.Editor editor = act.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
		// Stored in the form shouldShowUpdateAlert parses; commit writes synchronously.
		editor.putString("update_alert_date", String.valueOf(System.currentTimeMillis()));
		editor.commit();
	}

	@Override                                                    
	protected void onPause() {                                   
		super.onPause();                                         
		com.umeng.a.a_2.a(this);   
	}                                                            
                                                                 
	@Override                                                    
	protected void onResume() {                                  
		// Deletes the file at apkPath, the path downloadAndOpen records, if that file exists.
		File file = new File(this.apkPath);
		if (file.exists()) {
			file.delete();
		}
		super.onResume();                                        
		com.umeng.a.a_2.b(this);   
	}
	
	/**
	 * Has a single worker thread, so tasks submitted to it run one at a time in submission order.
	 */
	public ExecutorService executor = Executors.newFixedThreadPool(1);
}
