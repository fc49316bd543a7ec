/*
 * Settings screen: wires four rows to click listeners, shows the installed version name and
 * reports pause and resume to the analytics agent. It also offers helpers that the listeners call
 * to clear caches, show a simple message dialog and open an InfoActivity page.
 */
package cn.com.mm.ui.phone;

import cn.com.mm.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mm.config.PathConfig;
import cn.com.mm.cache.ImageCacheDao;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.cache2.FileUtils;
import com.mediapad.mmutils.MmUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置
 *
 */
public class SettingActivity extends Activity {
	private View updateView;
	private View shareView;
	private View aboutView;
	private RelativeLayout feedbackLayout;
	/**
	 * Created with the activity on the UI thread, so work posted to it runs there.
	 */
	Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_view);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedback_layout);
		feedbackLayout.setOnClickListener(new SettingBackListener(this));

		shareView = findViewById(R.id.share_layout);
		shareView.setOnClickListener(new SettingOptionOneListener(this));

		updateView = findViewById(R.id.update_layout);
		updateView.setOnClickListener(new SettingOptionTwoListener(this));
		aboutView = findViewById(R.id.about_layout);
		aboutView.setOnClickListener(new ClearCacheClickListener(this));
		
		// The version is read from this package's own PackageInfo; a lookup failure only leaves
		// the version text unchanged.
		PackageManager pm = getPackageManager();
		try {
            // 围绕着objPackInfo的一些信息进行分析就可以了
            PackageInfo objPackInfo = pm.getPackageInfo(getPackageName(), 0);
            
            // 版本名称
            String versionName = objPackInfo.versionName;
            TextView textView = (TextView) findViewById(R.id.version_text);
            textView.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
 		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
 		MobclickAgent.onResume(this);
	}	

	/**
	 * 清空数据库缓存和缓存目录
	 */
	void clearCache() {
		// Each DAO is opened, cleared and closed under MmUtils.lock, the lock the loaders also
		// hold, so a clear cannot interleave with a cache read or write; the image, web and app
		// cache directories are emptied afterwards, outside the lock.
		synchronized (MmUtils.lock) {
			ImageCacheDao cacheDao = new ImageCacheDao();
			cacheDao.clear();
			cacheDao.close();
		}
		synchronized (MmUtils.lock) {
			JsonCacheDao jsonDao = new JsonCacheDao(false);
			jsonDao.clear();
			jsonDao.close();
		}
		FileUtils.deleteFiles(PathConfig.imageDir);
		FileUtils.deleteFiles(PathConfig.webDir);
		FileUtils.deleteFiles(getCacheDir().getAbsolutePath());
	}

	/**
	 * 选项对话框：标题和说明
	 */
	static void showOptionDialog(SettingActivity activity, String title, String tip) {
		// Static so listeners can call it with the activity; the OK button has no listener, so it
		// only dismisses the dialog.
		new AlertDialog.Builder(activity).setTitle(title).setMessage(tip)
				.setPositiveButton(R.string.ok, null).show();
	}

	/**
	 * 打开信息页
	 */
	void openInfo(String url, String title) {
		// The extras carry the settings string as back label, the page title, and the URL under
		// "url".
		Intent intent = new Intent(this, InfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("info_back_text", getString(R.string.setting));
		bundle.putString("info_title_text", title);
		bundle.putString("url", url);
		intent.putExtras(bundle);
		startActivity(intent);
	}
		
}
