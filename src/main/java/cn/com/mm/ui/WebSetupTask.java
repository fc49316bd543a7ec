package cn.com.mm.ui;

import android.webkit.WebSettings;

final class WebSetupTask
    implements Runnable
{
    final LogoLoadTask task;
    
    WebSetupTask(LogoLoadTask logoloadtask)
    {
        task = logoloadtask;
    }

    @Override
    public final void run()
    {
        WebSettings websettings = task.activity.webView.getSettings();
        websettings.setCacheMode(1);
        websettings.setJavaScriptEnabled(true);
        // Images stay blocked until the page finishes. LogoWebViewClient.onPageFinished lifts the
        // block through these same settings.
        websettings.setBlockNetworkImage(true);
        task.activity.webView.setScrollBarStyle(0);
        task.activity.webView.loadUrl(LogoActivity.pageBean.getUrl());
        // The client gets the same settings object so it can unblock images.
        task.activity.webView.setWebViewClient(new LogoWebViewClient(this, websettings));
    }
}
