/*
 * Dialog click handler that removes the stored username and password from the private "sharesp"
 * prefs and then refreshes the account display.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Context;
import android.content.DialogInterface;

final class InstapaperLogoutListener
  implements DialogInterface.OnClickListener
{
  final SettingShareAct settingAct;

  InstapaperLogoutListener(SettingShareAct setting)
  {
    this.settingAct = setting;
  }

  public final void onClick(DialogInterface dialog, int which) {
    // These keys are read from "sharesp" by name, not through settingAct.prefs.
    this.settingAct.getSharedPreferences("sharesp", Context.MODE_PRIVATE).edit().remove("instapaper_username").remove("instapaper_password").commit();
    this.settingAct.refreshAccountState();
  }
}
