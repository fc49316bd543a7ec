/*
 * Configures the web view child at one index of an EntryViewGroup and starts loading that
 * curtain's thumbnail URL. It enables JavaScript, prefers cached content, blocks network images
 * until CurtainWebViewClient's onPageFinished, sets viewport or zoom from the group's scale,
 * registers the HTMLOUT interface and attaches a CurtainWebViewClient for this index.
 */
package cn.com.mm.ui.pad.view;

import android.view.View;
import android.webkit.WebSettings;

import cn.com.mm.bean.Curtain;
import cn.com.mm.config.DisplayRatio;

final class WebViewSetupRunnable implements Runnable {
    final EntryViewGroup group;
    private final int index;

    WebViewSetupRunnable(EntryViewGroup entryViewGroup, int index) {
        group = entryViewGroup;
        this.index = index;
    }

    @Override
    public final void run() {
        String url = ((Curtain) group.curtains.get(index)).thumbnail;
        MyWebView webView = (MyWebView) group.getChildAt(index);
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptEnabled(true);
        // Images are unblocked once the page has finished loading
        settings.setBlockNetworkImage(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Scale above 1 with ratioX over 767 gives a wide viewport at 25% initial scale and a
        // fragment appended to the URL; scale below 1 uses the close zoom density; exactly 1
        // changes neither.
        if (group.scale > 1.0F && DisplayRatio.ratioX > 767F) {
            settings.setUseWideViewPort(true);
            webView.setInitialScale(25);
            url = (new StringBuilder(String.valueOf(url))).append("#glaxayNote_x-large").toString();
        } else if (group.scale < 1.0F) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        webView.addJavascriptInterface(new OwnerHolder(group), "HTMLOUT");
        webView.loadUrl(url);
        webView.setWebViewClient(new CurtainWebViewClient(this, webView, index, settings));
    }
}
