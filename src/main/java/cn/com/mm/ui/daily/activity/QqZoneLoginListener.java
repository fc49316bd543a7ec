/*
 * Login callback for the Tencent auth SDK. On success it stores the access token, open id and an
 * absolute expiry time in prefs. If the tencentAuth guard then holds, it requests
 * "user/get_simple_userinfo" with a QqZoneUserInfoListener. Cancel and error are only printed.
 */
package cn.com.mm.ui.daily.activity;

import org.json.JSONObject;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QqZoneLoginListener
  implements IUiListener
{
  final SettingShareAct settingAct;
  /**
   * The constructor always sets this to true, so the false initializer is never seen once an
   * instance exists.
   */
  boolean ready = false;

  public QqZoneLoginListener(SettingShareAct setting) {
    this.ready = true;
    this.settingAct = setting;
  }

  public final void onCancel()
  {
    System.out.println("QQZone login onCancel");
  }

  public final void onComplete(JSONObject value)
  {
    System.out.println("QQZone login onComplete");
    try
    {
      String expires_in = value.getString("expires_in");
      String token = value.getString("access_token");
      String openId = value.getString("openid");
      // expires_in counts seconds from now; for example, "3600" gives the current time plus
      // 3,600,000 ms, stored as a decimal string.
      long expiresDate = System.currentTimeMillis() + Long.parseLong(expires_in) * 1000L;
      // All three fields are read before writing. A missing field or a non-numeric expires_in
      // throws first, so nothing at all is saved.
      this.settingAct.prefs.edit().putString("qqzone_expires_in", String.valueOf(expiresDate)).putString("qqzone_openid", openId).putString("qqzone_access_token", token).commit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    // This runs even when the save above failed, as long as tencentAuth is non-null and passes its
    // a() and b() checks.
    if ((this.settingAct.tencentAuth != null) && (this.settingAct.tencentAuth.a()) && (this.settingAct.tencentAuth.b() != null))
    {
      this.settingAct.tencentAuth.a("user/get_simple_userinfo", null, "GET", new QqZoneUserInfoListener(this.settingAct, (byte)0));
    }
  }

  public final void onError(UiError error)
  {
    System.out.println("QQZone login onError" + error.toString());
  }
}
