/*
 * Receives a resolved path and opens it as a PDF on the web page screen; a null path is ignored.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.callback.StringCallback;

 final class HrefCallback
   implements StringCallback
{
  final EntryHrefAct activity;

  HrefCallback(EntryHrefAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(String path)
  {
    if (path != null)
      this.activity.openPdf(path);
  }
}
