/*
 * WebViewClient for the logo-screen ad page, installed by WebSetupTask with the same WebSettings
 * it configured. It drives static flags on LogoActivity: a page start clears adLoaded and
 * adPending, and a load error sets adLoaded. A finished page re-enables network images, passes the
 * page body to JavaScript, and sets adPending. Clicked links stay inside the view.
 */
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
    
    LogoWebViewClient(WebSetupTask outer, WebSettings settings)
    {
        this.outer = outer;
        this.settings = settings;
    }

    @Override
    public final void onPageFinished(WebView view, String url)
    {
        // WebSetupTask blocks network images before loading, so images on this page are fetched
        // only once it has finished.
        settings.setBlockNetworkImage(false);
        super.onPageFinished(view, url);
        Logger.logInfo((new StringBuilder("onPageFinished ")).append(url).toString());
        // Runs script in the page that hands the result of get_body_html() to
        // window.HTMLOUT.getHtml. The call reaches Java only if an object is registered on this
        // WebView under the name HTMLOUT.
        outer.task.activity.webView.loadUrl("javascript:window.HTMLOUT.getHtml(window.get_body_html());");
        LogoActivity.adPending = true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap bitmap)
    {
        Logger.logInfo((new StringBuilder("onPageStarted ")).append(url).toString());
        LogoActivity.adLoaded = false;
        LogoActivity.adPending = false;
        super.onPageStarted(view, url, bitmap);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger.logInfo((new StringBuilder("onReceivedError ")).append(failingUrl).toString());
        LogoActivity.adLoaded = true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        boolean handled = true;
        if(url != null && url.toLowerCase().startsWith("JSCall".toLowerCase()))
        {
            // JSCall schemes are consumed here without further action
            if(!url.toLowerCase().startsWith("JSCall://touchBlank".toLowerCase())
                    && !url.toLowerCase().startsWith("JSCall://jsonURL".toLowerCase())
                    && !url.toLowerCase().startsWith("JSCall://OpenURL=".toLowerCase())
                    && url.toLowerCase().startsWith("JSCall://OpenVideoForAndroid".toLowerCase()))
            {
            }
        } else
        {
            // Other URLs are loaded into this same view and reported as handled.
            view.loadUrl(url);
            handled = true;
        }
        return handled;
    }
}
