package cn.com.mm.ui.daily.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.daily.favorites.LoginPrefs;

 final class SubmitCommentRunnable
   implements Runnable
{
  final DiscussInputAct activity;
  private final String comment;

  SubmitCommentRunnable(DiscussInputAct paramDiscussInputAct, String paramString)
  {
    this.activity = paramDiscussInputAct;
    this.comment = paramString;
  }

  @Override
  public final void run()
  {
    Map localHashMap = new HashMap();
    localHashMap.put("action", "add_comment");
    localHashMap.put("linkid", this.activity.linkId);
    localHashMap.put("comment", this.comment);
    localHashMap.put("login_cookie", LoginPrefs.getCookie());
    String str1 = HttpUtil.httpPost("http://www.dailynews.example/api_app_user.php", localHashMap);
    System.out.println("----" + str1);
    // the server answer is only evaluated for a logged-in user
    if ((LoginPrefs.getNickname() != null) && (!LoginPrefs.getNickname().equals("")))
      try
      {
        JSONObject localJSONObject = new JSONObject(str1);
        if (localJSONObject.getString("success").equalsIgnoreCase("true"))
        {
          this.activity.handler.post(new CommentSuccessRunnable(this));
          try
          {
            Thread.sleep(50L);
          }
          catch (Exception localException)
          {
          }
          this.activity.handler.post(new FinishAfterCommentRunnable(this));
          return;
        }
        String str2 = localJSONObject.getString("error");
        String str3 = localJSONObject.getString("errno");
        this.activity.handler.post(new CommentErrorRunnable(this, str2, str3));
        return;
      }
      catch (Exception localException1)
      {
        this.activity.handler.post(new CommentFailRunnable(this));
        localException1.printStackTrace();
        return;
      }
    this.activity.handler.post(new NotLoggedInRunnable(this));
  }
}
