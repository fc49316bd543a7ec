/*
 * Keeps the web page screen's progress bar in step with page loading. The bar is shown when a page
 * starts and hidden when it finishes. On an error the url is loaded again while the loaded flag is
 * set.
 */
package cn.com.mm.ui.daily.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

 final class HrefWebViewClient extends WebViewClient
{
  final EntryHrefAct activity;

  HrefWebViewClient(EntryHrefAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
    this.activity.progressBar.setVisibility(View.GONE);
  }

  @Override
  public final void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    super.onPageStarted(view, url, favicon);
    this.activity.progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    super.onReceivedError(view, errorCode, description, failingUrl);
    // retry the url once, then give up
    if (this.activity.loaded)
    {
      // Clearing the flag first means a second error in a row falls through and hides the progress
      // bar instead of retrying again.
      this.activity.loaded = false;
      this.activity.webView.loadUrl(this.activity.url);
      return;
    }
    this.activity.progressBar.setVisibility(View.GONE);
  }
}
