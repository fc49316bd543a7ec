/*
 * Builds the phone home screen from units cached in a local database: four top tabs, each backed
 * by a Startable chosen by the unit's status and shown in its own flipper, plus a fixed "more" tab
 * that lists the remaining units. onCreate reads the units under a shared lock, wires the tab grid
 * to the groups and startables, starts only the first tab, then launches an update-check thread.
 * Helper methods build a device-info query URL, record when the update alert was last shown,
 * download a link to a temp file and open it in a viewer, and confirm exit with an optional
 * shortcut box. onResume deletes the last temp file.
 */
package cn.com.mm.ui.phone;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.cache.UnitDao;
import cn.com.mm.cache.model.CacheRow;
import cn.com.mm.cache2.SettingsStore;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.log.Logger;
import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.ui.phone.adapter.ArticleListAdapter;
import cn.com.mm.ui.phone.adapter.TabBarAdapter;
import cn.com.mm.ui.phone.home.HomePage;
import cn.com.mm.ui.phone.home.HomeSectionView;
import cn.com.mm.ui.phone.home.ListPageView;
import cn.com.mm.ui.phone.home.ListPanelView;
import cn.com.mm.ui.phone.home.MainPage;
import cn.com.mm.ui.phone.home.ProductListSection;
import cn.com.mm.ui.phone.home.Startable;
import cn.com.mm.ui.phone.home.SubListPageView;
import cn.com.mm.ui.phone.view.tabbar.TabItem;

import com.mediapad.mmutils.MmUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MainActivity_new extends BaseActivity {

	public ProgressDialog progressDialog;

	    /**
	     * Tiled background decoded in onCreate; stays null if the pattern resource fails to
	     * decode.
	     */
	    Drawable defaultBackground;

	    SharedPreferences shortcutPrefs;

		Handler handler = new Handler();
		
		/**
		 * Tab items in grid order: the four top units first, then the "more" item, so a tab
		 * position matches the index into the groups and startables arrays.
		 */
		List tabs = new ArrayList();
		GridView tabGrid;
		private TabBarAdapter tabAdapter;

		public JsonParser parser = new JsonParser();

		/**
		 * Last link handed to handleDownloadUrl.
		 */
		String lastUrl = "";
		/**
		 * Absolute path of the most recent download, deleted in onResume; while it is empty
		 * nothing is deleted, because new File("") does not exist.
		 */
		private String tempFilePath = "";
		String downloadUrl = "";
		/**
		 * fileExtension and fileNamePrefix must be set before downloadAndOpen, which names its
		 * temp file from them.
		 */
		String fileExtension = "";
		String fileNamePrefix = "";

		List topUnits;	// 四个顶部栏目，从数据库读取
		List otherUnits;			// 在“更多”中显示的栏目，从数据库读取
		
		boolean shortcutPrompted = false;
		/**
		 * Starts true, matching the shortcut box that onKeyDown shows pre-checked.
		 */
		boolean shortcutChecked = true;
		boolean firstRun = true;
		
		// startables
		private Startable section1;
		private Startable section2;
		private Startable section3;
		private Startable section4;
		private Startable section5;
		
		// layouts
		private LinearLayout group1;
		private LinearLayout group2;
		private LinearLayout group3;
		private LinearLayout group4;
		private LinearLayout group5;
		
		// Flipper
		private MyViewFlipper flipper1;
		private MyViewFlipper flipper2;
		private MyViewFlipper flipper3;
		private MyViewFlipper flipper4;
		private MyViewFlipper flipper5;

		SettingsStore settings; 
		
		private Thread updateThread;
		
		/**获取手机等系统信息*/
		final String getSystemInfo() {
			// Collects app, version, device and network values into a map and appends them as
			// query parameters to the url_sysinfo address. HashMap has no fixed key order, so the
			// parameter order can differ between calls; only the first parameter gets "?", each
			// later one "&".
			Map info  = new HashMap();
			String name = getString(R.string.channel);
			
			info.put("app", name);
			PackageManager manager = getPackageManager();
			try {
				PackageInfo packageInfo = manager.getPackageInfo(this.getPackageName(), 0);
				// If the package lookup fails, app_version is left out of the query and the rest
				// is still built.
				info.put("app_version", packageInfo.versionName);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}			
			// 获取设备id
			TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
			info.put("device_id", tm.getDeviceId());
						
			info.put("device", android.os.Build.DEVICE);
			// The key "ios" carries the Android release string.
			info.put("ios", android.os.Build.VERSION.RELEASE);
			info.put("brand", android.os.Build.MANUFACTURER);
			info.put("market","wandoujia");
			
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int height = display.getHeight();
			int width = display.getWidth();
			// Height comes first, so a 480x800 portrait screen gives "800*480".
			info.put("resolution", "" + height+"*"+width);
			
			// get mac address
			WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			String macAddress = wifiManager.getConnectionInfo().getMacAddress();
			info.put("mac", macAddress);
			
			// 组装url
			StringBuilder sb = new StringBuilder();
			sb.append(this.getString(R.string.url_sysinfo));
			boolean first = true;
			for(Iterator it = info.keySet().iterator();it.hasNext(); ) {
				String key = (String) it.next();
				
				if (first){
					sb.append("?");
					first = false;				
				}
				else {
					sb.append("&");
				}
				// Each value is percent-encoded with Uri.encode so spaces or "&" in a device name
				// cannot split the query.
				sb.append(key).append("=").append(Uri.encode((String)info.get(key)));
			}
			
			// TODO 删除测试代码
			System.out.println("---- system info:" + sb.toString());
			
			return sb.toString();
		}
		
		/**
		 * Streams a network URL into a temp file, picks a MIME type from the file's extension,
		 * starts a viewer for it and finishes this activity. A non-network URL only shows an error
		 * toast. I/O errors from connecting, reading or writing propagate to the caller.
		 */
		final void downloadAndOpen(String url) throws IOException {
			if(URLUtil.isNetworkUrl(url)) {
				URL u = new URL(url);
				URLConnection conn = u.openConnection();
				conn.connect();
				InputStream is = conn.getInputStream();
				
				if(is == null)
					throw new RuntimeException("stream is null");
				
				File file;
				try {
					// File.createTempFile throws IllegalArgumentException for a prefix shorter
					// than three characters, so fileNamePrefix needs at least three; the path is
					// kept for onResume to delete.
					file = File.createTempFile(fileNamePrefix, "." + fileExtension);
					tempFilePath = file.getAbsolutePath();
					
					FileOutputStream fos = new FileOutputStream(file);
					try {
						byte[] buf = new byte[128];
						int numread = 0;
						// Copies 128 bytes at a time until read returns -1 at end of stream; the
						// finally blocks close the file and the input stream even when a write
						// fails.
						while((numread = is.read(buf)) > 0) {
							fos.write(buf, 0, numread);
						}
					} finally {
						fos.close();
					}
				} finally {
					try {
						is.close();
					} catch (Exception e) { }
				}
				
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(Intent.ACTION_VIEW);
				
				String fileName = file.getName();
				// The extension is the text after the last dot, lowercased, so it equals
				// fileExtension in lower case: "MP3" gives "mp3". An empty fileExtension leaves
				// the name ending in ".", giving "" and the catch-all type.
				String ext = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
				String type = "";
				if(ext.equals("m4a") || ext.equals("mp3") || ext.equals("mid") || ext.equals("xmf") || ext.equals("ogg") || ext.equals("wav")) {
					type = "audio";
				}
				else if(ext.equals("3gp") || ext.equals("mp4")) {
					type = "video";
				}
				else if(ext.equals("jpg") || ext.equals("gif") || ext.equals("png") || ext.equals("jpeg") || ext.equals("bmp")) {
					
					type = "image";
				}
				else if(ext.equals("apk")) {
					type = "application/vnd.android.package-archive";
				}
				else {
					type = "*";
				}

				if (!ext.equals("apk")) {
					type += "/*";
				}
				
				intent.setDataAndType(Uri.fromFile(file), type);
				startActivity(intent);
				
				// This activity closes as soon as the viewer has been started.
				this.finish();
	
				try {
					is.close();
				} catch (Exception e) { }
				
			}
			else {
				Toast.makeText(this, getString(R.string.msg_download_link_error), 3000).show();
			}
		}
		
		// 每次请求都在后台线程下载并打开该链接，只下载一次
		static void handleDownloadUrl(MainActivity_new activity, String url) {
			// Records the link in lastUrl and hands it to MainActivityRetryTask on a new thread;
			// an exception from starting it is only printed.
			try {
				activity.lastUrl = url;
				MainActivityRetryTask task = new MainActivityRetryTask(activity, url);
				new Thread(task).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// 从未提醒过，或距上次提醒已满7天
		static boolean shouldShowUpdateAlert(MainActivity_new activity) {
			// The time is stored as a string of epoch milliseconds with default "-1", so a first
			// run passes the first test; whole days come from dividing by 86400000 ms. Example: a
			// stamp 10 days old gives 10 >= 7, true; one 3 days old gives false. A non-numeric
			// stored value makes parseLong throw NumberFormatException.
			long lastAlert = Long.parseLong(activity.getSharedPreferences("setting", MODE_PRIVATE)
					.getString("update_alert_date", "-1"));
			return lastAlert <= 0L || (System.currentTimeMillis() - lastAlert) / 86400000L >= 7L;
		}
		
		static void saveUpdateAlertTime(MainActivity_new activity) {
			// Writes the current epoch milliseconds as a string, the format shouldShowUpdateAlert
			// parses; commit writes synchronously.
			SharedPreferences.Editor editor = activity.getSharedPreferences("setting", MODE_PRIVATE).edit();
			editor.putString("update_alert_date", String.valueOf(System.currentTimeMillis()));
			editor.commit();
		}
		
		/**
		 * Only request code 4 with result 5 refreshes the shared adapters in MyApp.list. Adapters
		 * in "store_url" mode also get an AdapterRefreshTask posted 100 ms later; every non-null
		 * adapter is redrawn at once through notifyDataSetChanged.
		 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			if(requestCode == 4 && resultCode == 5) {
				Logger.logError(""+resultCode);
				if(!(MyApp.list == null) && !MyApp.list.isEmpty()) {
					for(int i = 0;i < MyApp.list.size(); i++) {
						ArticleListAdapter adapter = (ArticleListAdapter) MyApp.list.get(i);
						if(adapter != null) {
										if(adapter.mode != null && adapter.mode.equals("store_url")) {
											handler.postDelayed(new AdapterRefreshTask(this, adapter), 100);
										}
										adapter.notifyDataSetChanged();
							
						}
					}
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
		
	    /**
	     * Builds the screen in a fixed order: background, groups and flippers, units from the
	     * database, tabs and their startables, the tab grid, then the first tab and the update
	     * thread. The groups, flippers and startables arrays share indexes, so tab i shows
	     * groups[i] and drives startables[i].
	     */
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.main_new);
	        
	        BitmapFactory.Options options = new BitmapFactory.Options();
	        options.inDither=false;
	        // inScaled false decodes the pattern at its stored pixel size with no density scaling,
	        // in ARGB_8888.
	        options.inScaled=false;
	        options.inSampleSize=1;
	        options.inPurgeable=true;
	        options.inInputShareable=true;
	        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
	        Bitmap pattern = BitmapFactory.decodeResource(this.getResources(), R.drawable.bg_pattern, options);
	        // The drawable is made only from a bitmap that decoded and has not been recycled.
	        if (pattern != null && !pattern.isRecycled()) {
	              defaultBackground = new BitmapDrawable(pattern);
	        }
	        
	        settings = new SettingsStore(this);
	        
	        group1 = (LinearLayout) findViewById(R.id.group1);
	        group2 = (LinearLayout) findViewById(R.id.group2);
	        group3 = (LinearLayout) findViewById(R.id.group3);
	        group4 = (LinearLayout) findViewById(R.id.group4);
	        group5 = (LinearLayout) findViewById(R.id.group5);
	        
	        flipper1 = (MyViewFlipper) findViewById(R.id.flipper1);
	        flipper2 = (MyViewFlipper) findViewById(R.id.flipper2);
	        flipper3 = (MyViewFlipper) findViewById(R.id.flipper3);
	        flipper4 = (MyViewFlipper) findViewById(R.id.flipper4);
	        flipper5 = (MyViewFlipper) findViewById(R.id.flipper5);
	        
	        ViewGroup[] groups = new ViewGroup[] {
	        	group1,group2,group3, group4, group5
	        };
	        MyViewFlipper[] flippers = new MyViewFlipper[] {
	        	flipper1, flipper2, flipper3, flipper4, flipper5
	        }; 
	        
	        Startable[] startables = new Startable[] {
	        	section1, section2, section3, section4, section5
	        };
	        UnitDao dao;
			// The DAO is opened, read and closed while holding MmUtils.lock, the same lock
			// ScrollViewActivity.onDestroy takes while recycling cached bitmaps.
			synchronized (MmUtils.lock) {
				 dao = new UnitDao();
				 topUnits = dao.getTopUnits();
				 otherUnits = dao.getOtherUnits(); 
				 dao.close();
			}
	        
			
			// 设置顶部几个Tab，topUnits里是除"更多"以外四个TAB的数据
	        for(int i = 0;i < 4; i++) {
	        	// Expects at least four top units; fewer makes get throw
	        	// IndexOutOfBoundsException. Each tab item is built from the row's date and
	        	// content fields.
	        	CacheRow row = (CacheRow) topUnits.get(i);
	        	TabItem tabBarItem = new TabItem(row.date, row.content);
	        	tabs.add(tabBarItem);
	        	
	        	
	        	CacheRow unit = (CacheRow) topUnits.get(i);
				MyViewFlipper flipper = flippers[i];
				Startable startable = null;
				// status selects the section type; a status with no case (5, or any value above 6)
				// leaves that tab's startable null, which the null check before start2 below
				// covers for the first tab.
				switch (unit.status) {
					case 0:
						startable = new ProductListSection(this, unit , flipper, handler, true);
						break;
					case 1:
						startable = new HomeSectionView(this, unit , flipper, handler, false);
						break;
					case 2:
						startable = new HomePage(this, unit , flipper, handler, false);
						break;
					case 3:
						startable = new ListPageView(this, unit , flipper, handler);
						break;
					case 4:
						startable = new MainPage(this, unit , flipper, handler, false);
						break;
					case 6:
						startable = new SubListPageView(this, unit , flipper, handler, true);
						break;
				}
				startables[i] = startable;
				
	        }
	        
	        // 设置“更多”，otherUnits里是更多里的数据
	        TabItem tabBarItem = new TabItem("tab_more", "tab_more");
	        tabs.add(tabBarItem);
	        // The "more" tab shows otherUnits in flipper5 through a ListPanelView.
	        section5 = new ListPanelView(this, otherUnits, flipper5, handler);

	        tabGrid = (GridView) findViewById(R.id.tab_grid);
	        tabAdapter = new TabBarAdapter(this, tabs);
	        tabGrid.setAdapter(tabAdapter);
	        tabGrid.setOnItemClickListener(new TabItemClickListener(this, startables, groups));
	        
	        // Only the first group is made visible and only its startable is started here;
	        // switching tabs is left to TabItemClickListener.
	        groups[0].setVisibility(View.VISIBLE);
	        if (startables[0] != null) {
	        	startables[0].start2();
	        }
			
			// 检查更新
			updateThread = new UpdateCheckThread(this);
			updateThread.start();
	    }
	    
		/**
		 * Intercepts the first press of Back, ignoring repeats, and shows an exit dialog instead
		 * of closing; returning true consumes the key. The pre-checked "create desktop shortcut"
		 * box is added only while shortcut_flag in the "shortcut" prefs is false, and
		 * shortcutPrompted records that it was offered.
		 */
		@Override
		public boolean onKeyDown(int key, KeyEvent event) {
			if (key == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle("退出应用")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton(R.string.confirm, new ExitConfirmListener(this))
				.setNegativeButton(R.string.cancel, new DialogCancelListener(this));
				
				shortcutPrefs = getSharedPreferences("shortcut", MODE_PRIVATE);
				Boolean shortcutMade = shortcutPrefs.getBoolean("shortcut_flag", false);
				if(shortcutMade == false) {
					shortcutPrompted = true;
					builder.setMultiChoiceItems(new String[]{"创建桌面快捷方式"}, new boolean[] {true}, new ShortcutCheckListener(this));
				}
				
				builder.show();
				return true;
			}
			return super.onKeyDown(key, event);
		}
		
		
		@Override
		protected void onPause() {
			super.onPause();
			MobclickAgent.onPause(this);
		}
		
		/**
		 * Deletes the file recorded by the last downloadAndOpen, if it still exists, before the
		 * superclass resume runs.
		 */
		@Override
		protected void onResume() {
			String path = tempFilePath;
			File f = new File(path);
			if (f.exists()) {
				f.delete();
			}
			super.onResume();
			MobclickAgent.onResume(this);
		}
		
		@Override
		protected void onStart() {
			super.onStart();
		}
	}
