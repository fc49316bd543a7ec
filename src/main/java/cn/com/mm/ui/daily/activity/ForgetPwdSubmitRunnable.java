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

  ForgetPwdSubmitRunnable(ForgetPWDAct paramForgetPWDAct, String paramString)
  {
    this.activity = paramForgetPWDAct;
    this.email = paramString;
  }

  @Override
  public final void run()
  {
    Map localHashMap = new HashMap();
    localHashMap.put("action", "forget");
    localHashMap.put("email", this.email);
    System.out.println("----" + localHashMap);
    String str1 = HttpUtil.httpPost("http://www.dailynews.example/api_app_user.php", localHashMap);
    System.out.println("----" + str1);
    try
    {
      JSONObject localJSONObject = new JSONObject(str1);
      if (localJSONObject.getString("success").equalsIgnoreCase("true"))
      {
        this.activity.handler.post(new ForgetSendSuccessRunnable(this));
        try
        {
          Thread.sleep(50L);
        }
        catch (Exception localException1)
        {
        }
        this.activity.handler.post(new ForgetFinishRunnable(this));
        return;
      }
      String str2 = localJSONObject.getString("error");
      this.activity.handler.post(new ForgetErrorRunnable(this, str2));
      return;
    }
    catch (Exception localException2)
    {
      this.activity.handler.post(new ForgetFailRunnable(this));
    }
  }
}
