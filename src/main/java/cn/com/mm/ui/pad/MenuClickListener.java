/*
 * One listener for the home's menu button, the dialog's buttons, and the OK button of the
 * clear-data confirmation. A menu click builds a new dialog and stores it, with its flipper, in
 * the fields. The other cases use those fields, so they only work after a menu click. openPage
 * flips forward to the web page and about_back flips back.
 */
package cn.com.mm.ui.pad;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.com.mm.R;

/**
 * The home's menu: a dialog with the version, the about page, the service page and "clear all
 * data" (after a confirmation). The two web pages open on the dialog's second page.
 */
final class MenuClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final PadMainAct_new activity;
	/**
	 * Replaced on every menu click, so these always refer to the most recent dialog.
	 */
	private Dialog dialog;
	private ViewFlipper flipper;

	MenuClickListener(PadMainAct_new activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu:
			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.p_setting_dlg);
			flipper = (ViewFlipper) dialog.findViewById(R.id.about_flipper);
			try {
				((TextView) dialog.findViewById(R.id.tv_current_version)).setText(activity.getPackageManager()
						.getPackageInfo(activity.getPackageName(), 0).versionName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// The switch routes each of these five buttons by its id.
			int[] buttons = { R.id.about_next, R.id.client_service, R.id.about_cache_clear, R.id.about_close,
					R.id.about_back };
			for (int id : buttons) {
				dialog.findViewById(id).setOnClickListener(this);
			}
			dialog.show();
			break;
		case R.id.about_next:
			openPage(R.string.about_url, R.string.about_bundpic);
			break;
		case R.id.client_service:
			openPage(R.string.support_url, R.string.support);
			break;
		case R.id.about_back:
			// These are the reverse of openPage's animations, so the page slides back the way it
			// came.
			flipper.setInAnimation(activity.leftInAnim);
			flipper.setOutAnimation(activity.rightOutAnim);
			flipper.showPrevious();
			break;
		case R.id.about_cache_clear:
			// OK routes back to onClick(DialogInterface, int) below; Cancel has no listener and
			// only closes the confirmation.
			new AlertDialog.Builder(activity).setMessage(R.string.comfirm_to_clean_cache)
					.setPositiveButton(android.R.string.ok, this).setNegativeButton(android.R.string.cancel, null).show();
			break;
		case R.id.about_close:
			dialog.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * url and title are string resource ids; both pages share one title and one WebView, so each
	 * load replaces the last.
	 */
	private void openPage(int url, int title) {
		((TextView) dialog.findViewById(R.id.about_title_two)).setText(title);
		WebView webView = (WebView) dialog.findViewById(R.id.about_webview);
		// Uses a cached copy of the page whenever one exists, even a stale one.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.loadUrl(activity.getString(url));
		flipper.setInAnimation(activity.rightInAnim);
		flipper.setOutAnimation(activity.leftOutAnim);
		flipper.showNext();
	}

	/** "Clear all data" confirmed. */
	@Override
	public final void onClick(DialogInterface confirm, int which) {
		// Reached only through the confirmation's OK button, the one dialog button wired to this
		// listener.
		PadMainAct_new.clearAllData(activity);
		Toast.makeText(activity, "成功清空缓存", Toast.LENGTH_SHORT).show();
	}
}
