/*
 * Sends the forgot-password request for one email address off the UI thread. It then posts one
 * outcome to the screen's handler: a success toast followed by closing, the server's error text,
 * or a generic failure.
 */
package cn.com.mm.ui.daily.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import cn.com.mm.net.HttpUtil;

 final class ForgetPwdSubmitRunnable
   implements Runnable
{
  final ForgetPWDAct activity;
  private final String email;

  ForgetPwdSubmitRunnable(ForgetPWDAct activity, String email)
  {
    this.activity = activity;
    this.email = email;
  }

  @Override
  public final void run()
  {
    Map params = new HashMap();
    params.put("action", "forget");
    params.put("email", this.email);
    System.out.println("----" + params);
    String response = HttpUtil.httpPost("http://www.dailynews.example/api_app_user.php", params);
    System.out.println("----" + response);
    try
    {
      JSONObject json = new JSONObject(response);
      // The JSONObject constructor throws on a null or non-JSON response, and getString throws on
      // a missing key; both land in the catch and show the failure toast.
      if (json.getString("success").equalsIgnoreCase("true"))
      {
        this.activity.handler.post(new ForgetSendSuccessRunnable(this));
        try
        {
          // The handler runs posts in order, so the toast is queued before the finish; an
          // interrupt during the pause is ignored.
          Thread.sleep(50L);
        }
        catch (Exception e)
        {
        }
        this.activity.handler.post(new ForgetFinishRunnable(this));
        return;
      }
      String error = json.getString("error");
      this.activity.handler.post(new ForgetErrorRunnable(this, error));
      return;
    }
    catch (Exception e)
    {
      this.activity.handler.post(new ForgetFailRunnable(this));
    }
  }
}
