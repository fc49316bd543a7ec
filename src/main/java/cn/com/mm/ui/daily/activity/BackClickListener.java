package cn.com.mm.ui.daily.activity;

import android.view.View;

 final class BackClickListener
   implements View.OnClickListener
{
  final EntryHrefAct activity;

  BackClickListener(EntryHrefAct paramEntryHrefAct)
  {
    this.activity = paramEntryHrefAct;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.activity.webView.canGoBack())
    {
      this.activity.webView.goBack();
      return;
    }
    this.activity.finish();
    this.activity.overridePendingTransition(2130968596, 2130968579);
  }
}
