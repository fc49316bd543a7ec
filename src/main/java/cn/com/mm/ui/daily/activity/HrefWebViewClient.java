package cn.com.mm.ui.daily.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

 final class HrefWebViewClient extends WebViewClient
{
  final EntryHrefAct activity;

  HrefWebViewClient(EntryHrefAct paramEntryHrefAct)
  {
    this.activity = paramEntryHrefAct;
  }

  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    super.onPageFinished(paramWebView, paramString);
    this.activity.progressBar.setVisibility(View.GONE);
  }

  @Override
  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    super.onPageStarted(paramWebView, paramString, paramBitmap);
    this.activity.progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
    // retry the url once, then give up
    if (this.activity.loaded)
    {
      this.activity.loaded = false;
      this.activity.webView.loadUrl(this.activity.url);
      return;
    }
    this.activity.progressBar.setVisibility(View.GONE);
  }
}
