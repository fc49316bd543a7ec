/*
 * Dialog click handler that removes the four "qqzone_" keys, refreshes the account display, then
 * clears the activity's tencentAuth reference.
 */
package cn.com.mm.ui.daily.activity;

import android.content.DialogInterface;

final class QqZoneLogoutListener
  implements DialogInterface.OnClickListener
{
  final SettingShareAct settingAct;

  QqZoneLogoutListener(SettingShareAct setting)
  {
    this.settingAct = setting;
  }

  public final void onClick(DialogInterface dialog, int which) {
    this.settingAct.prefs.edit().remove("qqzone_expires_in").remove("qqzone_access_token").remove("qqzone_openid").remove("qqzone_username").commit();
    this.settingAct.refreshAccountState();
    // With tencentAuth null, QqZoneLoginListener skips its profile request, because it checks that
    // field for null first.
    this.settingAct.tencentAuth = null;
  }
}
