/*
 * Enables built-in zoom on the note authorization WebView and sets its default zoom from the
 * screen density stored in MyApp.densityDpi.
 */
package cn.com.mm.weibo.ui;

import android.util.DisplayMetrics;
import android.webkit.WebSettings.ZoomDensity;

import cn.com.mm.MyApp;

final class SinaNoteZoomTask implements Runnable {

	final SINAAuthorizationAct_note act;

	SinaNoteZoomTask(SINAAuthorizationAct_note activity) {
		this.act = activity;
	}

	@Override
	public void run() {
		act.webView.getSettings().setBuiltInZoomControls(true);
		ZoomDensity density;
		// High density maps to FAR, medium to MEDIUM and low to CLOSE; any other value falls back
		// to FAR.
		switch (MyApp.densityDpi) {
		case DisplayMetrics.DENSITY_HIGH:
			density = ZoomDensity.FAR;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			density = ZoomDensity.MEDIUM;
			break;
		case DisplayMetrics.DENSITY_LOW:
			density = ZoomDensity.CLOSE;
			break;
		default:
			density = ZoomDensity.FAR;
			break;
		}
		act.webView.getSettings().setDefaultZoom(density);
	}

}
