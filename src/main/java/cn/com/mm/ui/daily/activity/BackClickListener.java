/*
 * Handles the back button of the web page screen: it walks back through the WebView history and
 * closes the screen only when no earlier page is left.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

import cn.com.mm.R;

 final class BackClickListener
   implements View.OnClickListener
{
  final EntryHrefAct activity;

  BackClickListener(EntryHrefAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    if (this.activity.webView.canGoBack())
    {
      this.activity.webView.goBack();
      return;
    }
    this.activity.finish();
    // Called right after finish so the closing screen uses these two animations instead of the
    // default transition.
    this.activity.overridePendingTransition(R.anim.stand, R.anim.down_reduce);
  }
}
