/*
 * Handles load events and link clicks for one page's web view inside an EntryViewGroup, identified
 * by its position. When a page finishes it records state "2" for that position in the group's
 * loadStates, lets network images load and asks the page's JavaScript to pass its body HTML to the
 * HTMLOUT interface; the shared loading view is hidden only if this page is the current one. The
 * first load error reloads the curtain's thumbnail URL once. URLs with the JSCall scheme become
 * in-app actions (picture screen, external browser, video screen) and are never loaded, while any
 * other URL is loaded in the same view.
 */
package cn.com.mm.ui.pad.view;

import cn.com.mm.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.mm.bean.Curtain;
import cn.com.mm.config.DisplayRatio;
import cn.com.mm.ui.pad.PadPicAct;
import cn.com.mm.ui.pad.PadVideoAct;

final class CurtainWebViewClient extends WebViewClient {
    /**
     * Gives access to the owning group's curtains, currentIndex, loadStates and loadingView.
     */
    final WebViewSetupRunnable setupRunnable;
    private final MyWebView webView;
    private final int position;
    private final WebSettings settings;
    /**
     * Cleared on the first onReceivedError, so this client retries only once; later errors only
     * reach the superclass.
     */
    boolean firstError = true;

    CurtainWebViewClient(WebViewSetupRunnable setupRunnable, final MyWebView webView, final int position, final WebSettings settings) {
        super();
        this.setupRunnable = setupRunnable;
        this.webView = webView;
        this.position = position;
        this.settings = settings;
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        setupRunnable.group.loadStates.put(position, "2");
        // Undoes the setBlockNetworkImage(true) applied by WebViewSetupRunnable.run, so images are
        // fetched only after the HTML has loaded.
        settings.setBlockNetworkImage(false);
        super.onPageFinished(view, url);
        // Runs window.get_body_html() in the page and hands its result to getHtml on the
        // JavaScript interface named HTMLOUT; the page must define get_body_html for anything to
        // be passed.
        webView.loadUrl("javascript:window.HTMLOUT.getHtml(window.get_body_html());");
        if (setupRunnable.group.scale > 1.0F) {
            float ratio = DisplayRatio.ratioX;
        }
        // Pages preloaded off-screen finish without touching the loading view; only the page at
        // the group's currentIndex hides it.
        if (position == setupRunnable.group.currentIndex) {
            setupRunnable.group.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Retry loading the page once
        if (firstError) {
            firstError = false;
            // History and form data are cleared before the retry so the failed navigation is not
            // kept in the back list.
            webView.clearHistory();
            webView.clearFormData();
            // Reloads the bare thumbnail URL for this position; the fragment WebViewSetupRunnable
            // may append on large screens is not added here.
            webView.loadUrl(((Curtain) setupRunnable.group.curtains.get(position)).thumbnail);
            // Re-attaches this same client, so firstError stays false and a second failure does
            // not retry.
            webView.setWebViewClient(this);
            webView.invalidate();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        boolean flag;
        if (url != null && url.toLowerCase().startsWith("JSCall".toLowerCase())) {
            // touchBlank and any unrecognised JSCall command fall through to return true, so the
            // view neither loads nor acts on them.
            if (!url.toLowerCase().startsWith("JSCall://touchBlank".toLowerCase())) {
                if (url.toLowerCase().startsWith("JSCall://jsonURL=".toLowerCase())) {
                    // The JSON address is everything after the 17-character prefix; an empty
                    // remainder starts nothing but still returns true.
                    final String jsonUrl = url.substring("JSCall://jsonURL=".length());
                    if (!"".equals(jsonUrl)) {
                        final Intent picIntent =
                                new Intent(setupRunnable.group
                                        .getContext(), PadPicAct.class);
                        final Bundle extras = new Bundle();
                        extras.putString("url", jsonUrl);
                        // The title is taken from the group's current page, not this client's
                        // position, and is added only when curtains holds a non-null entry at
                        // currentIndex; a null author becomes an empty title.
                        if (setupRunnable.group.curtains != null
                                && !setupRunnable.group.curtains.isEmpty()
                                && setupRunnable.group.currentIndex >= 0
                                && setupRunnable.group.currentIndex < setupRunnable.group.curtains.size()
                                && setupRunnable.group.curtains.get(setupRunnable.group.currentIndex) != null) {
                            String title = ((Curtain) setupRunnable.group.curtains.get(setupRunnable.group.currentIndex)).author == null ? ""
                                    : ((Curtain) setupRunnable.group.curtains.get(setupRunnable.group.currentIndex)).author;
                            extras.putString("title", title);
                        }
                        picIntent.putExtras(extras);
                        setupRunnable.group.getContext()
                                .startActivity(picIntent);
                        ((Activity) setupRunnable.group
                                .getContext()).overridePendingTransition(
                                R.anim.push_up_in, R.anim.push_up_out);
                    }
                } else if (url.toLowerCase().startsWith("JSCall://OpenURL=".toLowerCase())) {
                    // Opens the remainder in any activity that handles VIEW for a browsable URI;
                    // if none can, startActivity throws ActivityNotFoundException.
                    final Uri uri = Uri.parse(url.substring("JSCall://OpenURL=".length()));
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                    browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    browserIntent.setComponent(null);
                    setupRunnable.group.getContext().startActivity(browserIntent);
                } else if (url.toLowerCase().startsWith("JSCall://OpenVideoForAndroid".toLowerCase())) {
                    // The prefix is stripped with a case-insensitive regex; if the URL has no "="
                    // after the command name, nothing is removed and the whole URL is passed on.
                    final String videoURL = url.replaceAll("(?i)JSCall://OpenVideoForAndroid=", "");
                    Bundle videoExtras = new Bundle();
                    videoExtras.putString("url", videoURL);
                    final Intent videoIntent = new Intent(setupRunnable.group.getContext(), PadVideoAct.class);
                    videoIntent.putExtras(videoExtras);
                    setupRunnable.group.getContext().startActivity(videoIntent);
                    ((Activity) setupRunnable.group.getContext()).overridePendingTransition(R.anim.zooin, R.anim.zoomout);
                    return true;
                }
            }
            flag = true;
        } else {
            flag = false;
            // Non-JSCall URLs are loaded explicitly in this view and false is returned.
            view.loadUrl(url);
        }
        return flag;
    }
}
