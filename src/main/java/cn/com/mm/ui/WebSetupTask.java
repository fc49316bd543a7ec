/*
 * Runs on the LogoActivity handler after LogoLoadTask has set LogoActivity.pageBean and checked
 * that its URL is non-null. It sets the activity's WebView to use its cache before the network,
 * enables JavaScript and blocks network images. It then loads the ad page and installs a
 * LogoWebViewClient that shares these settings.
 */
package cn.com.mm.ui;

import android.webkit.WebSettings;
import android.webkit.WebView;

final class WebSetupTask
    implements Runnable
{
    final LogoLoadTask task;
    
    WebSetupTask(LogoLoadTask task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        WebSettings settings = task.activity.webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(true);
        task.activity.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        task.activity.webView.loadUrl(LogoActivity.pageBean.getUrl());
        task.activity.webView.setWebViewClient(new LogoWebViewClient(this, settings));
    }
}
