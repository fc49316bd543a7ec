/*
 * Handler step posted by ShareRefreshCallback; it calls refreshAccountState on the settings
 * activity reached through that callback.
 */
package cn.com.mm.ui.daily.activity;

final class ShareRefreshRunnable
  implements Runnable
{
  final ShareRefreshCallback shareCallback;

  ShareRefreshRunnable(ShareRefreshCallback refresh)
  {
    this.shareCallback = refresh;
  }

  public final void run()
  {
    this.shareCallback.settingAct.refreshAccountState();
  }
}
