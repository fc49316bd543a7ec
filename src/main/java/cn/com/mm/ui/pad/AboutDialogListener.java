/*
 * Builds and shows the About dialog on click. It picks one of three layouts from screen density,
 * DisplayRatio.ratioX and the default cache mode, then fills the flipper with two inflated pages.
 * Each listener created here gets this object as owner and reaches the activity through it.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.R;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.mm.config.DefaultSettings;
import cn.com.mm.config.DisplayRatio;
import cn.com.mm.ui.pad.view.MyViewFlipper;

final class AboutDialogListener implements View.OnClickListener {
	final PadMainAct activity;

	AboutDialogListener(PadMainAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The content view is set only after show(), so the layout chosen below replaces the
		// content the builder produced.
		AlertDialog dialog = (new android.app.AlertDialog.Builder(activity)).create();
		dialog.show();
		DisplayMetrics metrics = new DisplayMetrics();
		metrics = activity.getResources().getDisplayMetrics();
		// The density is written to the shared activity field as well as used for the check below.
		activity.density = metrics.density;
		// Both conditions must hold for the high-density layout. For example, density 1.5 with
		// ratioX 800 picks it, while density 1.5 with ratioX 600 falls through to the cache-mode
		// check.
		if (activity.density > 1.0F && DisplayRatio.ratioX > 767.0F) {
			dialog.setContentView(R.layout.about_dialog_hdpi);
		} else if (DefaultSettings.defaultCacheMode.startsWith("3")) {
			dialog.setContentView(R.layout.about_dialog);
		} else {
			dialog.setContentView(R.layout.about_dialog_ldpi);
		}
		MyViewFlipper flipper = (MyViewFlipper) dialog.findViewById(R.id.about_flipper);
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Pages are added in order, so page one is child 0 and page two is child 1; showNext on
		// the first page and the back button on the second rely on this order.
		View firstPage = inflater.inflate(R.layout.about_page1, null);
		flipper.addView(firstPage);
		View secondPage = inflater.inflate(R.layout.about_page2, null);
		flipper.addView(secondPage);
		TextView aboutTitle = (TextView) secondPage.findViewById(R.id.about_title_two);
		// One WebView and one title view serve both first-page buttons; each listener loads its
		// own URL and title into them before flipping.
		final WebView aboutWeb = (WebView) secondPage.findViewById(R.id.about_webview);
		// LOAD_CACHE_ELSE_NETWORK: cached pages are used even when stale.
		aboutWeb.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		firstPage.findViewById(R.id.about_next).setOnClickListener(new AboutNextListener(this, aboutWeb, aboutTitle, flipper));
		firstPage.findViewById(R.id.client_service).setOnClickListener(new AboutWebListener(this, aboutWeb, aboutTitle, flipper));

		firstPage.findViewById(R.id.about_close).setOnClickListener(new DialogDismissListener(this, dialog));
		PackageManager packageManager = activity.getPackageManager();
		try {
			// Flag 0 asks for no extra package details, since only versionName is read. If the
			// lookup fails, the version label keeps its layout text and setup goes on.
			PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
			String versionName = packageInfo.versionName;
			((TextView) firstPage.findViewById(R.id.tv_current_version)).setText(versionName);
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		firstPage.findViewById(R.id.about_cache_clear).setOnClickListener(new CacheClearClickListener(this));
		secondPage.findViewById(R.id.about_back).setOnClickListener(new ViewFlipperClickListener(this, flipper));
		return;
	}
}
