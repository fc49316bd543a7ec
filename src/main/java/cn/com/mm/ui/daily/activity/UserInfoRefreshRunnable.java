/*
 * Handler step posted by QqZoneUserInfoListener after the nickname is saved; it calls
 * refreshAccountState on the settings activity.
 */
package cn.com.mm.ui.daily.activity;

final class UserInfoRefreshRunnable
  implements Runnable
{
  final QqZoneUserInfoListener userInfoListener;

  UserInfoRefreshRunnable(QqZoneUserInfoListener userListener)
  {
    this.userInfoListener = userListener;
  }

  public final void run()
  {
    this.userInfoListener.settingAct.refreshAccountState();
  }
}
