package cn.com.mm.ui.pad.view;

import android.view.View;
import android.webkit.WebSettings;

import cn.com.mm.bean.Curtain;
import cn.com.mm.config.DisplayRatio;

final class WebViewSetupRunnable implements Runnable {
    final EntryViewGroup group;
    private final int index;

    WebViewSetupRunnable(EntryViewGroup entryViewGroup, int i) {
        group = entryViewGroup;
        index = i;
    }

    @Override
    public final void run() {
        String s = ((Curtain) group.curtains.get(index)).thumbnail;
        MyWebView mywebview = (MyWebView) group.getChildAt(index);
        WebSettings websettings = mywebview.getSettings();
        websettings.setCacheMode(1);
        websettings.setJavaScriptEnabled(true);
        // Images are unblocked once the page has finished loading
        websettings.setBlockNetworkImage(true);
        mywebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        if (group.scale > 1.0F && DisplayRatio.ratioX > 767F) {
            websettings.setUseWideViewPort(true);
            mywebview.setInitialScale(25);
            s = (new StringBuilder(String.valueOf(s))).append("#glaxayNote_x-large").toString();
        } else if (group.scale < 1.0F) {
            websettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        mywebview.addJavascriptInterface(new OwnerHolder(group), "HTMLOUT");
        mywebview.loadUrl(s);
        mywebview.setWebViewClient(new CurtainWebViewClient(this, mywebview, index, websettings));
    }
}
