package cn.com.mm.ui.daily.activity;

import cn.com.mm.callback.StringCallback;

 final class HrefCallback
   implements StringCallback
{
  final EntryHrefAct activity;

  HrefCallback(EntryHrefAct paramEntryHrefAct)
  {
    this.activity = paramEntryHrefAct;
  }

  @Override
  public final void onResult(String paramString)
  {
    if (paramString != null)
      this.activity.openPdf(paramString);
  }
}
