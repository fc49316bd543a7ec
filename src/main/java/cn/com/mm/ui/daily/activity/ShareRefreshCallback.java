/*
 * When a share action completes, posts ShareRefreshRunnable to the settings activity's handler so
 * the account state is refreshed on that handler's thread.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.ui.daily.share.ActionCallback;

final class ShareRefreshCallback
  implements ActionCallback
{
  final SettingShareAct settingAct;

  ShareRefreshCallback(SettingShareAct setting)
  {
    this.settingAct = setting;
  }

  public final void onComplete() {
    this.settingAct.handler.post(new ShareRefreshRunnable(this));
  }
}
