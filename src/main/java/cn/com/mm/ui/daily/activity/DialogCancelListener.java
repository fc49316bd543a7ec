/*
 * Dialog button listener that only cancels the dialog it belongs to; the click does not use the
 * held activity.
 */
package cn.com.mm.ui.daily.activity;

import android.content.DialogInterface;

 final class DialogCancelListener
   implements DialogInterface.OnClickListener
{
  final EntryHrefAct activity;

  DialogCancelListener(EntryHrefAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }
}
