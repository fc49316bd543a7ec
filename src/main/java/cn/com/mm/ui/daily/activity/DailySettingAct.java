/*
 * A settings screen that handles every click in one onClick by comparing the clicked view with the
 * stored row views. The menu button sends a broadcast, the login and share rows open their
 * screens, and the cache row asks for confirmation before anything is deleted. clearCache empties
 * the JSON and image cache tables while holding MmUtils.lock, then deletes the image folder and
 * the app's cache directory.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.cache.ImageCacheDao;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.cache2.FileUtils;
import cn.com.mm.config.PathConfig;

import com.mediapad.mmutils.MmUtils;

/**
 * Settings page, child "setting" of the main screen: login, share accounts, and clearing the
 * cache after a confirmation. The menu button opens and closes the sliding menu.
 */
public class DailySettingAct extends Activity implements View.OnClickListener {
	Handler handler = new Handler();
	TextView statusText;
	View progressView;
	private View menuButton, loginRow, shareRow, cacheRow;

	/** Empties the cached lists and pages, the image cache and the app's cache folder. */
	static void clearCache(DailySettingAct act) {
		// Both DAOs are opened, cleared and closed inside the shared lock, so other code that
		// synchronizes on MmUtils.lock cannot touch those tables while they are being emptied.
		synchronized (MmUtils.lock) {
			JsonCacheDao jsonDao = new JsonCacheDao(false);
			jsonDao.clear();
			jsonDao.close();
			ImageCacheDao imageDao = new ImageCacheDao();
			imageDao.clear();
			imageDao.close();
		}
		// The file deletions run after the lock is released, since they touch folders rather than
		// the tables.
		FileUtils.deleteFiles(PathConfig.imageDir);
		FileUtils.deleteFiles(act.getCacheDir().getAbsolutePath());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MyApp.isWideScreen() ? R.layout.daily_setting_1280x720 : R.layout.daily_setting);
		menuButton = findViewById(R.id.setting_menu_button);
		loginRow = findViewById(R.id.setting_login);
		shareRow = findViewById(R.id.setting_share);
		cacheRow = findViewById(R.id.setting_clean_cache);
		statusText = (TextView) findViewById(R.id.setting_cache_status);
		progressView = findViewById(R.id.setting_progress);
		menuButton.setOnClickListener(this);
		loginRow.setOnClickListener(this);
		shareRow.setOnClickListener(this);
		cacheRow.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view == menuButton) {
			sendBroadcast(new Intent("action.sliding.menu.clicked"));
		} else if (view == loginRow) {
			Intent intent = new Intent(this, LoginAct.class);
			intent.putExtra("come_in_type", 0);
			startActivity(intent);
		} else if (view == shareRow) {
			startActivity(new Intent(this, SettingShareAct.class));
		} else if (view == cacheRow) {
			// Nothing is cleared here: only the positive button's DailySettingDialogListener acts,
			// and the null negative listener just lets the dialog close.
			new AlertDialog.Builder(this).setMessage(R.string.comfirm_to_clean_cache)
					.setPositiveButton(R.string.ok, new DailySettingDialogListener(this))
					.setNegativeButton(R.string.cancel, null).show();
		}
	}
}
