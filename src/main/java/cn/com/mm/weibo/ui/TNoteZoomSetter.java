/*
 * Turns on built-in zoom for the note screen's WebView and picks a default zoom level from the
 * screen density stored in MyApp.densityDpi.
 */
package cn.com.mm.weibo.ui;

import android.util.DisplayMetrics;
import android.webkit.WebSettings.ZoomDensity;

import cn.com.mm.MyApp;

final class TNoteZoomSetter implements Runnable {
	final TAuthorizationAct_note activity;
	TNoteZoomSetter(final TAuthorizationAct_note activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		activity.webView.getSettings().setBuiltInZoomControls(true);
		final ZoomDensity zoomDensity;
    	// High density gives FAR, medium (160) gives MEDIUM and low gives CLOSE. Any other value,
    	// such as 320, falls to the default and also gives FAR.
    	switch (MyApp.densityDpi) {
        case DisplayMetrics.DENSITY_HIGH:
        	zoomDensity = ZoomDensity.FAR;
            break;
        case DisplayMetrics.DENSITY_MEDIUM:
        	zoomDensity = ZoomDensity.MEDIUM;
            break;
        case DisplayMetrics.DENSITY_LOW:
        	zoomDensity = ZoomDensity.CLOSE;
            break;
        default:
        	zoomDensity = ZoomDensity.FAR;
    	}
    	activity.webView.getSettings().setDefaultZoom(zoomDensity);
	}
}
