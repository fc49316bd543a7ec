/*
 * Receives the profile response requested by QqZoneLoginListener. It reads the nickname, saves it
 * as "qqzone_username", and posts UserInfoRefreshRunnable to the settings activity's handler so
 * the account display is refreshed there.
 */
package cn.com.mm.ui.daily.activity;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

import cn.com.mm.ui.daily.DailyLog;
import com.tencent.open.c_2;
import com.tencent.open.f;
import com.tencent.tauth.b_2;

final class QqZoneUserInfoListener
  implements b_2
{
  final SettingShareAct settingAct;

  private QqZoneUserInfoListener(SettingShareAct settingShareAct)
  {
    this.settingAct = settingShareAct;
  }

  // the byte parameter only distinguishes this constructor from the private one
  QqZoneUserInfoListener(SettingShareAct settingShareAct, byte marker)
  {
    this(settingShareAct);
  }

  public final void a(JSONObject response)
  {
    // A missing "nickname" throws JSONException, which is caught and printed; then nothing is
    // saved or posted.
    try
    {
      String name = response.getString("nickname");
      DailyLog.info("BaseApiListener nickname: " + name);
      this.settingAct.prefs.edit().putString("qqzone_username", name).commit();
      // Posting makes refreshAccountState run on the handler's thread rather than on the thread
      // delivering this response.
      this.settingAct.handler.post(new UserInfoRefreshRunnable(this));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void a(IOException e)
  {
  }

  public final void a(JSONException e)
  {
  }

  public final void a(MalformedURLException e)
  {
  }

  public final void a(c_2 e)
  {
  }

  public final void a(f e)
  {
  }

  public final void a(SocketTimeoutException e)
  {
  }

  public final void a(ConnectTimeoutException e)
  {
  }

  public final void a(Exception e)
  {
  }
}
