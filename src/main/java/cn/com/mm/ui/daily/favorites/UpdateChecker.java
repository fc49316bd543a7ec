/*
 * Asks a stats endpoint whether a newer version exists and, depending on the returned importance,
 * posts an optional or a forced update dialog to the caller's handler. checkUpdate calls the
 * server through HttpUtil and stores the context that every dialog, listener and download task
 * later reads through this object. The listeners fill apkUrl, fileName and fileExtension and
 * replace progressDialog before starting the download. installApk then hands the verified file to
 * the package installer.
 */
package cn.com.mm.ui.daily.favorites;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import cn.com.mm.MyApp;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.ui.daily.DailyLog;
import cn.com.mm.ui.daily.dialog.FinishAlertDialog;
import cn.com.mm.ui.daily.dialog.FinishProgressDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class UpdateChecker
{

	/** curr context */
	Context context;
	private JsonParser jsonParser = new JsonParser();

	String apkUrl = "";
	String fileExtension = "";
	String fileName = "";

	/**
	 * Replaced on each confirm click and read by every task the download posts.
	 */
	public FinishProgressDialog progressDialog;
	/**
	 * Set by ForcedUpdateTask. It stays null after an optional prompt unless a forced one ran
	 * earlier, so installApk checks it.
	 */
	public FinishAlertDialog dialog = null;

	/**
	 * build check update url including system info
	 * 
	 * @return system info url
	 */
	private static String buildSystemInfoUrl(Context context) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("app", "example_app");
		String version = "";
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			version = pi.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		params.put("app_version", version);
		params.put("device_id",
				((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
						.getDeviceId());
		params.put("device", android.os.Build.DEVICE);
		params.put("ios", android.os.Build.VERSION.RELEASE);
		params.put("brand", android.os.Build.MANUFACTURER);
		params.put("market", "wandoujia");

		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int height = display.getHeight();
		int width = display.getWidth();
		// Measured in the display's current orientation. Example: a display 1280 high and 720 wide
		// gives "1280*720".
		String resolution = height + "*" + width;
		params.put("resolution", resolution);
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		params.put("mac", wifiInfo.getMacAddress());
		StringBuilder sb = new StringBuilder();
		if (MyApp.appRunning)
			sb.append("http://stats.example/t_app_init_android.php");
		else
			sb.append("http://stats.example/app_init_android.php");
		boolean first = true;
		// Values are percent-encoded with Uri.encode. A null value, such as a missing MAC address,
		// comes back from Uri.encode as null and is appended as "null". HashMap iteration leaves
		// the parameter order unspecified.
		for (String key : params.keySet()) {
			if (first) {
				sb.append("?");
				first = false;
			} else {
				sb.append("&");
			}
			sb.append(key).append("=").append(Uri.encode(params.get(key)));
		}
		DailyLog.info("---- system info:" + sb.toString());
		return sb.toString();
	}

	/**
	 * check update
	 */
	public final void checkUpdate(Context context, Handler handler) {
		try {
			this.context = context;
			String systemInfo = buildSystemInfoUrl(context);
			String jsonString = HttpUtil.httpGet(systemInfo);
			DailyLog.info("---- check update:" + jsonString);
			// A null response passes the first test but fails the second, so both null and empty
			// responses show nothing.
			if (!"".equals(jsonString) && jsonString != null) {
				Map<String, String> results = jsonParser
						.parseUpdateInfo(jsonString);
				if (results != null && results.size() > 0) {
					String important = results.get("important");
					String version = results.get("version");

					String currVersion = "";
					PackageManager pm = this.context.getPackageManager();
					try {
						PackageInfo pi = pm.getPackageInfo(
								this.context.getPackageName(), 0);
						currVersion = pi.versionName;
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Only a strictly newer server version leads to a dialog.
					if (isNewerVersion(currVersion, version)) {
						if (!TextUtils.isEmpty(important)) {
							// "1": prompt at most once a week, "2": always prompt, "3": forced update
							boolean isUpd = false;
							// A missing key reads "-1", so the first check prompts. Otherwise,
							// whole days since the last dismissal decide: 3 days gives 259200000 /
							// 86400000 = 3, so no prompt; 8 days gives 8 ≥ 7, so it prompts.
							if ("1".equals(important)) {
								SharedPreferences sp = this.context
										.getSharedPreferences("setting", Context.MODE_PRIVATE);
								String updDate = sp.getString("update_alert_date", "-1");
								// A stored value that is not a number throws, the outer catch
								// swallows it, and no dialog appears.
								long lastAlert=Long.parseLong(updDate);
								if(lastAlert>0){
								 long intervalTime = System.currentTimeMillis() - lastAlert;
								 if (intervalTime / 86400000L >= 7L) {
									 isUpd = true;
								 } else {
									 isUpd = false;
								 }
								}else{
								   isUpd = true;
								}
															
							}

							// An importance other than "1", "2" or "3" shows nothing.
							if (isUpd || "2".equals(important)) {
								handler.post(new UpdatePromptTask(this,
										results, handler));
							} else if (important.equals("3")) {
								handler.post(new ForcedUpdateTask(this, results,
										context, handler));
							}

						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Compares dot-separated integers from the left and pads the shorter version with zeros. "1.2"
	 * against "1.10" is newer because 2 < 10; "1.2" against "1.2.0" is equal, so it returns false.
	 * An empty current version counts as all zeros. A non-numeric part throws, and checkUpdate's
	 * catch swallows it.
	 */
	private static boolean isNewerVersion(String curr, String upd) {
		String[] c = TextUtils.isEmpty(curr) ? new String[0] : curr.split("\\.");
		String[] u = TextUtils.isEmpty(upd) ? new String[0] : upd.split("\\.");
		for (int i = 0; i < Math.max(c.length, u.length); i++) {
			int a = i < c.length ? Integer.parseInt(c[i].trim()) : 0;
			int b = i < u.length ? Integer.parseInt(u[i].trim()) : 0;
			if (a != b)
				return a < b;
		}
		return false;
	}

	/**
	 * Called from the download thread after the signature check. When a forced dialog exists, it
	 * marks that dialog dismissed and gives it the file. It then opens the system installer with
	 * ACTION_VIEW on a file Uri. FLAG_ACTIVITY_NEW_TASK lets the installer start from a context
	 * that is not an activity.
	 */
	public final void installApk(File apkFile) {
		if (this.dialog != null) {
			this.dialog.dismissed = true;
			this.dialog.file = apkFile;
		}
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
