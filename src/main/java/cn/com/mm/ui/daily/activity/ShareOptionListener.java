/*
 * Handles a two-item choice dialog: index 0 or 1 selects the matching shareHelper option and then
 * applies it.
 */
package cn.com.mm.ui.daily.activity;

import android.content.DialogInterface;

final class ShareOptionListener
  implements DialogInterface.OnClickListener
{
  final SettingShareAct settingAct;

  ShareOptionListener(SettingShareAct setting)
  {
    this.settingAct = setting;
  }

  public final void onClick(DialogInterface dialog, int which) {
    // Any other index, such as a dialog button's negative value, matches no case and does nothing.
    switch (which) {
    case 0:
      this.settingAct.shareHelper.chooseFirstOption();
      this.settingAct.shareHelper.applyOption();
      break;
    case 1:
      this.settingAct.shareHelper.chooseSecondOption();
      this.settingAct.shareHelper.applyOption();
    }
  }
}
