/*
 * Handles the negative button of the forced update dialog. It stores the current time in
 * milliseconds as "update_alert_date" in the "setting" preferences, the key that UpdateChecker
 * reads for its seven-day reminder check.
 */
package cn.com.mm.ui.daily.favorites;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class ForcedCancelListener
  implements DialogInterface.OnClickListener
{
  final ForcedUpdateTask forcedTask;

  ForcedCancelListener(ForcedUpdateTask forcedTask)
  {
    this.forcedTask = forcedTask;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    SharedPreferences prefs = this.forcedTask.checker.context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("update_alert_date", String.valueOf(System.currentTimeMillis()));
    editor.commit();
  }
}
