package cn.com.mm.ui.daily.activity;

import android.content.DialogInterface;

 final class DialogCancelListener
   implements DialogInterface.OnClickListener
{
  final EntryHrefAct activity;

  DialogCancelListener(EntryHrefAct paramEntryHrefAct)
  {
    this.activity = paramEntryHrefAct;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.cancel();
  }
}
