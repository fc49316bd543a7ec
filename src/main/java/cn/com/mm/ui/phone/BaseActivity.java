/*
 * Gives every activity that extends it the same options menu with two entries: one opens
 * SettingActivity with a slide-in transition, the other stops the app's package and ends the
 * process. onCreateOptionsMenu assigns the ids Menu.FIRST and Menu.FIRST + 1, and
 * onMenuItemSelected switches on those same ids, so the two methods must stay in step.
 */
package cn.com.mm.ui.phone;

import cn.com.mm.R;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

public class BaseActivity extends Activity {

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, Menu.FIRST, 0, R.string.system_setting).setIcon(
				android.R.drawable.ic_menu_manage);
		menu.add(0, Menu.FIRST + 1, 0,R.string.system_exit).setIcon(
				android.R.drawable.ic_menu_info_details);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case Menu.FIRST:
			Intent intent = new Intent(BaseActivity.this,
					SettingActivity.class);
			startActivity(intent);			
			BaseActivity.this.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			result = true;
			break;
		case Menu.FIRST + 1:
			ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);   
			am.restartPackage(getPackageName()); //注意：清理后台还需要权限：android.permission.RESTART_PACKAGES
			System.exit(0);
			result = true;
			break;
		default:
			// Any other item id goes to the platform's default handling.
			result = super.onMenuItemSelected(featureId, item);
			break;
		}
		return result;
	}


}
