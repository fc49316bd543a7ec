/*
 * Enables built-in zoom on the authorization web view and picks its default zoom from
 * MyApp.densityDpi. Low density gets CLOSE, medium gets MEDIUM, and high or any other value gets
 * FAR.
 */
package cn.com.mm.weibo.ui;

import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import cn.com.mm.MyApp;

final class WebZoomSetupTask implements Runnable {
    final SUHUAuthorizationAct_note activity;

    WebZoomSetupTask(SUHUAuthorizationAct_note activity) {
        this.activity = activity;
    }

    @Override 
    public final void run() {
        activity.webView.getSettings().setBuiltInZoomControls(true);
        switch (MyApp.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                activity.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
                break;

            case DisplayMetrics.DENSITY_MEDIUM:
                activity.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                break;

            case DisplayMetrics.DENSITY_HIGH:
                activity.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                break;

            // Densities not listed above, such as extra-high (320), fall through to FAR, the same
            // as high density.
            default:
                activity.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                break;
        }
    }
}
