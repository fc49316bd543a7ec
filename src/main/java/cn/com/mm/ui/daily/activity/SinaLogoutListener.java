/*
 * Dialog click handler for signing out of the sina_v2 account. It removes the five "sina_v2_"
 * keys, clears WebView cookies and refreshes the account display. If LoginPrefs reports this login
 * kind, it also resets the saved login.
 */
package cn.com.mm.ui.daily.activity;

import android.content.DialogInterface;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import cn.com.mm.ui.daily.favorites.LoginPrefs;

final class SinaLogoutListener implements DialogInterface.OnClickListener
{
  final SettingShareAct settingAct;

  SinaLogoutListener(SettingShareAct setting)
  {
    this.settingAct = setting;
  }

  public final void onClick(DialogInterface dialog, int which) {
    this.settingAct.prefs.edit().remove("sina_v2_expires").remove("sina_v2_expires_in").remove("sina_v2_token").remove("sina_v2_username").remove("sina_v2_userid").commit();
    // Older Android versions need a CookieSyncManager instance before CookieManager is used.
    CookieSyncManager.createInstance(this.settingAct);
    CookieManager cookieManager = CookieManager.getInstance();
    // This clears every WebView cookie in the app, not only those of this account.
    cookieManager.removeAllCookie();
    this.settingAct.refreshAccountState();
    if (LoginPrefs.isSina()) {
      // The saved login is reset only when it is of this kind; other logins are left as they are.
      LoginPrefs.saveLogin("", "", "", "", false);
    }
  }
}
