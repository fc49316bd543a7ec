/*
 * Turns on the web view's built-in zoom controls and picks its default zoom from the app's screen
 * density. Low density gives CLOSE and medium gives MEDIUM; high density and any other value give
 * FAR.
 */
package cn.com.mm.weibo.ui;

import android.util.DisplayMetrics;
import android.webkit.WebSettings.ZoomDensity;

import cn.com.mm.MyApp;

final class ZoomSetter implements Runnable {

	ZoomSetter(QQAuthorizationAct_note qqAuthorizationAct_note) {
		this.activity = qqAuthorizationAct_note;
	}

	final QQAuthorizationAct_note activity;

	@Override
	public final void run() {
		// 支持内置缩放
		this.activity.webView.getSettings().setBuiltInZoomControls(true);

		// 根据屏幕密度设置放大倍率
		ZoomDensity zoomDensity = ZoomDensity.MEDIUM;
		switch (MyApp.densityDpi) {
		case DisplayMetrics.DENSITY_HIGH: // 240
			zoomDensity = ZoomDensity.FAR;
		    break;
		case DisplayMetrics.DENSITY_MEDIUM: // 160
			zoomDensity = ZoomDensity.MEDIUM;
		    break;
		case DisplayMetrics.DENSITY_LOW: // 120
			zoomDensity = ZoomDensity.CLOSE;
		    break;
		// Densities not listed, such as 320, fall back to FAR just like high density.
		default:
			zoomDensity = ZoomDensity.FAR;
		    break;
		}
		this.activity.webView.getSettings().setDefaultZoom(zoomDensity);
	}
}
