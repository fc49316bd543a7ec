/*
 * Dialog click handler that signs the share account out. It removes the stored username and host
 * from prefs, calls logout on a new EvernoteShare, then refreshes the account display.
 */
package cn.com.mm.ui.daily.activity;

import android.content.DialogInterface;
import cn.com.mm.ui.daily.share.EvernoteShare;

final class EvernoteLogoutListener
  implements DialogInterface.OnClickListener
{
  final SettingShareAct settingAct;

  EvernoteLogoutListener(SettingShareAct setting)
  {
    this.settingAct = setting;
  }

  public final void onClick(DialogInterface dialog, int which) {
    // The keys are removed before refreshAccountState runs. The which argument is ignored, so any
    // button of the dialog triggers the logout.
    this.settingAct.prefs.edit().remove("evernote_username").remove("evernote_host").commit();
    EvernoteShare helper = new EvernoteShare(this.settingAct);
    helper.logout();
    this.settingAct.refreshAccountState();
  }
}
