package cn.com.mm.ui;

import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.mm.log.Logger;

final class LogoWebViewClient extends WebViewClient
{
    final WebSetupTask outer;
    private final WebSettings settings;
    
    LogoWebViewClient(WebSetupTask websetuptask, WebSettings websettings)
    {
        outer = websetuptask;
        settings = websettings;
    }

    @Override
    public final void onPageFinished(WebView webview, String s)
    {
        settings.setBlockNetworkImage(false);
        super.onPageFinished(webview, s);
        Logger.logInfo((new StringBuilder("onPageFinished ")).append(s).toString());
        // After the page loads, the page's body HTML is passed to the object exposed as HTMLOUT.
        // adPending is set only once that call has been issued.
        outer.task.activity.webView.loadUrl("javascript:window.HTMLOUT.getHtml(window.get_body_html());");
        LogoActivity.adPending = true;
    }

    @Override
    public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        // Every new page start clears both flags, so state from an earlier load never carries
        // over.
        Logger.logInfo((new StringBuilder("onPageStarted ")).append(s).toString());
        LogoActivity.adLoaded = false;
        LogoActivity.adPending = false;
        super.onPageStarted(webview, s, bitmap);
    }

    @Override
    public final void onReceivedError(WebView webview, int i, String s, String s1)
    {
        super.onReceivedError(webview, i, s, s1);
        Logger.logInfo((new StringBuilder("onReceivedError ")).append(s1).toString());
        // An error also sets adLoaded, so code checking that flag sees the load as over either
        // way.
        LogoActivity.adLoaded = true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        boolean handled = true;
        // Any URL starting with JSCall, in any letter case, is consumed by returning true. No
        // subtype currently triggers an action.
        if(s != null && s.toLowerCase().startsWith("JSCall".toLowerCase()))
        {
            // JSCall schemes are consumed here without further action
            if(!s.toLowerCase().startsWith("JSCall://touchBlank".toLowerCase())
                    && !s.toLowerCase().startsWith("JSCall://jsonURL".toLowerCase())
                    && !s.toLowerCase().startsWith("JSCall://OpenURL=".toLowerCase())
                    && s.toLowerCase().startsWith("JSCall://OpenVideoForAndroid".toLowerCase()))
            {
            }
        } else
        {
            // Other URLs are loaded into this same view and reported as handled.
            webview.loadUrl(s);
            handled = true;
        }
        return handled;
    }
}
