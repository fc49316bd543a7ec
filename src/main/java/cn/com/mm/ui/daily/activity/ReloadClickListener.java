/*
 * Click handler for the web page screen that reloads the current page in its WebView.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

 final class ReloadClickListener
   implements View.OnClickListener
{
  final EntryHrefAct activity;

  ReloadClickListener(EntryHrefAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    this.activity.webView.reload();
  }
}
