package cn.com.mm.ui.daily.activity;

import android.view.View;

 final class ReloadClickListener
   implements View.OnClickListener
{
  final EntryHrefAct activity;

  ReloadClickListener(EntryHrefAct paramEntryHrefAct)
  {
    this.activity = paramEntryHrefAct;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.webView.reload();
  }
}
