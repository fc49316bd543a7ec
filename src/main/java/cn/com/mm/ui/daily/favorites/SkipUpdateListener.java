package cn.com.mm.ui.daily.favorites;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class SkipUpdateListener
  implements DialogInterface.OnClickListener
{
  final UpdatePromptTask prompt;

  SkipUpdateListener(UpdatePromptTask paramUpdatePromptTask)
  {
    this.prompt = paramUpdatePromptTask;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    SharedPreferences localSharedPreferences = this.prompt.checker.context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    SharedPreferences.Editor localEditor = localSharedPreferences.edit();
    localEditor.putString("update_alert_date", String.valueOf(System.currentTimeMillis()));
    localEditor.commit();
  }
}
