/*
 * Dialog click handler that removes the five "qq_"-prefixed login keys from prefs and then
 * refreshes the account display.
 */
package cn.com.mm.ui.daily.activity;

import android.content.DialogInterface;

final class QqLogoutListener implements DialogInterface.OnClickListener
{
  final SettingShareAct settingAct;

  QqLogoutListener(SettingShareAct setting)
  {
    this.settingAct = setting;
  }

  public final void onClick(DialogInterface dialog, int which) {
    this.settingAct.prefs.edit().remove("qq_oauth_verifier_url").remove("qq_tencentstatus").remove("qq_token").remove("qq_tokenSecret").remove("qq_username").commit();
    this.settingAct.refreshAccountState();
  }
}
