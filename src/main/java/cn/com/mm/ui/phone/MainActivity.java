/*
 * Main tabbed screen. onCreate reads the tab definitions from UnitDao under MmUtils.lock and
 * builds one Startable controller for each of four top tabs, choosing the type from each row's
 * status. It then adds a fifth "more" tab backed by the remaining units and hands the controllers
 * and tab layouts to TabClickListener on the tab grid; only the first controller is started at
 * launch. Other helpers handle a device-info query URL, a worker-thread download request, a
 * download-and-open routine whose temp file onResume deletes, and a seven-day update-alert timer.
 * Result code 5 on request 4 reloads the static favorites list, and the back key opens a
 * ShortcutDialog.
 */
package cn.com.mm.ui.phone;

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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.mm.R;
import cn.com.mm.cache.MyStoreDao;
import cn.com.mm.cache.UnitDao;
import cn.com.mm.cache.model.CacheRow;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.ui.pad.view.ShortcutDialog;
import cn.com.mm.ui.phone.adapter.ListItemAdapter;
import cn.com.mm.ui.phone.adapter.TabBarAdapter;
import cn.com.mm.ui.phone.home.HomePage;
import cn.com.mm.ui.phone.home.HomeSectionView;
import cn.com.mm.ui.phone.home.ListPageView;
import cn.com.mm.ui.phone.home.ListPanelView;
import cn.com.mm.ui.phone.home.MainPage;
import cn.com.mm.ui.phone.home.ProductListSection;
import cn.com.mm.ui.phone.home.Startable;
import cn.com.mm.ui.phone.view.tabbar.TabItem;
import com.mediapad.mmutils.MmUtils;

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

public class MainActivity extends BaseActivity{
        
      private LinearLayout firstLayout;
  	private LinearLayout secondLayout;
	private LinearLayout thirdLayout;
	private LinearLayout fourthLayout;
	private LinearLayout fifthLayout;
	

	private MyViewFlipper firstFlipper;
	private MyViewFlipper secondFlipper;
	private MyViewFlipper thirdFlipper;
	private MyViewFlipper fourthFlipper;
	private MyViewFlipper fifthFlipper;
	public  android.app.ProgressDialog progressDialog;

	private TabBarAdapter tabGridAdapter;
	GridView tabGrid;
	private Thread startupThread;
	
	Handler handler=new Handler();	
	/**
	 * Static, so these are shared by every instance and outlive any one of them; onActivityResult
	 * replaces adapter and items.
	 */
	public    static ListView listView;
	public    static ListItemAdapter adapter;
	List tabBars=new ArrayList();
	List tabConfigs, moreItems;
	public static List items;
	public JsonParser parser = new JsonParser();
	private Startable firstController,secondController,thirdController,fourthController,moreController;
	/**
	 * Last URL handed to startDownload; starts empty.
	 */
	String pendingUrl = "";

	/**
	 * Collects the app name, version, device id, model, OS release, maker, screen size and Wi-Fi
	 * MAC into a map. It then appends them as a query to the service_url string resource.
	 */
	final String buildDeviceInfoQuery(){
		Map data = new HashMap();
		data.put("app", getString(R.string.app_name));
		PackageManager pm = this.getPackageManager();
		PackageInfo pi;
		// If the package lookup fails, app_version is left out and the other entries still go in.
		try {
			pi = pm.getPackageInfo(getPackageName(), 0);
			data.put("app_version", pi.versionName);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		//imei
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		data.put("device_id", imei);
		data.put("device", Build.DEVICE);
		data.put("ios", Build.VERSION.RELEASE);
		data.put("brand", Build.MANUFACTURER);
		//resolution
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int height = display.getHeight();
		int width = display.getWidth();
		// Height comes before width: a display 480 wide and 800 high gives 800*480.
		data.put("resolution", new StringBuilder(String.valueOf(height))
			.append("*").append(width).toString());
		//macaddress
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		 WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		 String macAddress = wifiInfo.getMacAddress();
		 data.put("mac", macAddress);
		
		StringBuilder sb = new StringBuilder();		
		sb.append(getString(R.string.service_url));
		boolean first = true;
		// HashMap iteration follows hash order, not insertion order, so the parameter order is not
		// fixed. The first pair gets '?' and the rest '&': service_url S with a=1 and b=2 yields
		// S?a=1&b=2 or S?b=2&a=1.
		Iterator iter = data.keySet().iterator();
		while(iter.hasNext()){
			String name = (String)iter.next();
			String value = (String)data.get(name);
			if (first) {
				sb.append("?");
				first = false;
			} else {
				sb.append("&");
			}
			// Names and values are percent-encoded, so a space in the app name becomes %20.
			sb.append(Uri.encode(name));
			sb.append("=");
			sb.append(Uri.encode(value));
		}
		return sb.toString();
	}
	
	final void downloadAndOpen(String url) throws IOException {
		// Only http and https URLs pass; anything else shows a toast and returns without an
		// exception.
		if (!URLUtil.isNetworkUrl(url)) {
			Toast.makeText(this, getString(R.string.message_url_invalid), 3000).show();
			return;
		}
		URL myFileUrl = new URL(url);  
		URLConnection conn = myFileUrl.openConnection();  
		conn.connect(); 
		InputStream is = conn.getInputStream();  
		if (is == null)
			throw new RuntimeException("stream is null");
		try {
		// createTempFile needs a prefix of at least three characters, so filePrefix must be set
		// before this runs; fileExtension becomes the suffix that later picks the MIME type.
		File temp = File.createTempFile(filePrefix, "."+fileExtension);
		// Recorded so that onResume can delete the file later.
		downloadedPath = temp.getAbsolutePath();
		FileOutputStream fos = new FileOutputStream(temp);          
		try {
		// Copies 128 bytes at a time until read reports end of stream; the inner finally closes
		// the file even if a write fails.
		byte buf[] = new byte[128];          
		do {                   
			int  numread = is.read(buf);                  
			if (numread <= 0)                     
				break;                        
			else 
				fos.write(buf, 0, numread);            
		} while (true); 
		} finally {
			fos.close();
		}
		//handle the downloaded file
		Intent intent = new Intent();
		// The viewer starts in a new task, and this activity finishes right after launching it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		String fileName = temp.getName();
		// Takes the text after the last dot and lowercases it, so a name ending in .MP3 gives mp3.
		String end = fileName.substring(fileName.lastIndexOf(
				".") + 1, fileName.length()).toLowerCase();
		String mimeType ="*";
		if (end.equals("m4a")
				|| end.equals("mp3")
				|| end.equals("mid")
				|| end.equals("xmf")
				|| end.equals("ogg")
				|| end.equals("wav")) {
			mimeType = "audio";
		} else if (end.equals("3gp") || end.equals("mp4")) {
			mimeType ="video";
		} else if (end.equals("jpg") || end.equals("gif")
				|| end.equals("png") || end.equals("jpeg")
				|| end.equals("bmp")) {
			mimeType = "image";
		} else if (end.equals("apk")) {
			mimeType = "application/vnd.android.package-archive";
		} else {
			mimeType = "*";
		}
		if(!end.equals("apk"))
			mimeType+="/*";
		intent.setDataAndType(Uri.fromFile(temp), mimeType);		
		startActivity(intent);    	
		finish();
		} finally {
		// Closing the input stream is best effort; an error here is swallowed so that it cannot
		// replace an earlier exception.
		try {
			is.close();
		} catch (Exception e) {
		}
		}
	}
    String defaultText = "";
    String fileExtension = "";
    String filePrefix = "";
    private String  downloadedPath = "";

	// each request is downloaded and opened once, on a worker thread
	void startDownload(String url) {
		try {
			// pendingUrl records the request before the worker thread starts; any exception while
			// creating or starting the thread is only printed.
			pendingUrl = url;
			MainActivityLoadTask task = new MainActivityLoadTask(this, url);
			new Thread(task).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// true when no update alert was shown during the last 7 days
	boolean shouldShowUpdateAlert() {
		// A missing key reads as -1, which gives true. A date saved 8 days ago gives 8 whole days
		// and true, while 6.9 days truncates to 6 and gives false. A stored value that is not a
		// number makes parseLong throw.
		long lastDate = Long.parseLong(getSharedPreferences("setting", Context.MODE_PRIVATE).getString("update_alert_date", "-1"));
		return lastDate <= 0L || (System.currentTimeMillis() - lastDate) / 86400000L >= 7L;
	}

	void saveUpdateAlertDate() {
		// Stores the current time in milliseconds as a string under the key that
		// shouldShowUpdateAlert reads, which restarts the 7-day window.
		SharedPreferences.Editor editor = getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
		editor.putString("update_alert_date", String.valueOf(System.currentTimeMillis()));
		editor.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 4 with result code 5 triggers a reload; every other result is ignored
		// after the superclass call.
		switch (requestCode) {
		case 4:
			switch(resultCode){
			case 5:
				// Nothing is rebuilt until both the list and its adapter exist, so a result that
				// arrives earlier is dropped.
				if (listView == null)
					break;
				if (adapter == null)
					break;
 				// Uses the same shared lock as the other DAO readers; the store is opened and
 				// closed inside it.
 				synchronized(MmUtils.lock){
 					MyStoreDao dao = new MyStoreDao(true);
 					items = dao.getAll();
 					dao.close();
 				}
 				if (items == null)
 					break;
 				// A null or empty list keeps the previous adapter on screen instead of clearing
 				// it.
 				if (items.isEmpty()) 					 					
 					break;
			   // A new adapter replaces the old one instead of updating its data.
			   adapter = new ListItemAdapter(MainActivity.this,items,listView,handler);
			   listView.setAdapter(adapter);
				break;
			}
			break;
		}
	}
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
 
        	firstLayout=(LinearLayout)findViewById(R.id.tab_first_button);
    	secondLayout=(LinearLayout)findViewById(R.id.tab_second_button);
    	thirdLayout=(LinearLayout)findViewById(R.id.tab_third_button);
    	fourthLayout=(LinearLayout)findViewById(R.id.tab_fourth_button);
    	fifthLayout=(LinearLayout)findViewById(R.id.tab_fifth_button);
    	

	firstFlipper=(MyViewFlipper)findViewById(R.id.first_flipper);
	secondFlipper=(MyViewFlipper)findViewById(R.id.second_flipper);
	thirdFlipper=(MyViewFlipper)findViewById(R.id.third_flipper);
	fourthFlipper=(MyViewFlipper)findViewById(R.id.fourth_flipper);
	fifthFlipper=(MyViewFlipper)findViewById(R.id.fifth_flipper);
	// The three arrays are indexed alike: slot i holds tab i's layout, flipper and controller.
	final ViewGroup[] layouts = {
		firstLayout,secondLayout,thirdLayout,
		fourthLayout,fifthLayout};
	final MyViewFlipper[] flippers={
		firstFlipper,secondFlipper,thirdFlipper,
		fourthFlipper,fifthFlipper};
	final Startable[] controllers={
		firstController,secondController,thirdController,
		fourthController,moreController};	
// Reads the tab data under MmUtils.lock, the lock the article screen also holds for its favorites
// lookup.
synchronized(MmUtils.lock){
	UnitDao dao = new UnitDao();
	tabConfigs = dao.getTopUnits();
	moreItems = dao.getOtherUnits();
	dao.close();			
}
	
	int i = 0;
	// Exactly four top tabs are built, so getTopUnits must return at least four rows or get(i)
	// throws.
	for(; i < 4; i++){ 
		CacheRow tabRow = (CacheRow)tabConfigs.get(i);
		// The row's date and content fields build the TabItem; the same row then picks and
		// configures that tab's controller.
		TabItem tab = new TabItem(tabRow.date, tabRow.content);
		tabBars.add(tab);
		CacheRow unitRow = (CacheRow)tabConfigs.get(i);
		MyViewFlipper flipper = flippers[i];
		Startable sub = null;
		// status chooses the controller type, 0 through 4; any other value leaves that slot null,
		// which is why the first-tab start below checks for null.
		switch(unitRow.status){
		case 0:
			sub = new ProductListSection(this,unitRow,flipper,handler);
			break;
		case 1:
			sub = new HomePage(this,unitRow,flipper,handler, false);
			break;
		case 2:
			sub = new HomeSectionView(this,unitRow,flipper,handler,false);
			break;
		case 3:
			sub = new ListPageView(this,unitRow,flipper,handler);
			break;
		case 4:
			sub = new MainPage(this,unitRow,flipper,handler,false);			
			break;
		default:
		}
		controllers[i] = sub;
	}
	// The fifth tab is fixed: it is built from the other units and shown in the fifth flipper.
	TabItem item = new TabItem("tab_more", "tab_more");
	tabBars.add(item);		
	moreController= new ListPanelView(this,moreItems,fifthFlipper,handler);	
	
	tabGrid = (GridView)findViewById(R.id.tab_grid_view);
	tabGridAdapter = new TabBarAdapter(this,tabBars);
	tabGrid.setAdapter(tabGridAdapter);
	// TabClickListener receives the controller and layout arrays built above.
	tabGrid.setOnItemClickListener(new TabClickListener(this,controllers,layouts));		
	// At launch only the first tab's layout is made visible and only its controller is started.
	layouts[0].setVisibility(View.VISIBLE);	
	
	if(controllers[0]!=null)
		controllers[0].start2();
	
	
	// The notice loader runs on its own thread once the tabs are in place.
	startupThread = new ImportantNoticeLoader(this);
	startupThread.start();
    }
	  
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
		 	// A first back press opens the shortcut dialog and consumes the event, so the screen
		 	// is not closed; repeats from a held key go to the default handling.
		 	if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {	
				new ShortcutDialog(this).showShortcut(handler);
				return true;
		 	}
			return super.onKeyDown(keyCode, event);	
	    }
	
	    @Override
	    protected void onPause() {
	   	 super.onPause();

	   	 com.umeng.a.a_2.a(this);    	
	    }

	    
	    @Override
	    protected void onResume() {
	   	//check if need to remove tempfile
	   	String path = downloadedPath;
	   	// Each time this screen resumes, the temp file recorded by downloadAndOpen is deleted if
	   	// it still exists.
	   	File f = new File(path);
	   	if (f.exists()) 
	   		f.delete();	 	
	   	super.onResume();
	   		 	
		 com.umeng.a.a_2.b(this);
	    }
}
