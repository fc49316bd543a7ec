/*
 * Submits a new comment for the current link off the UI thread. It reports one outcome on the
 * input screen's handler: a success toast followed by closing the screen, the server's error with
 * its number, a failure toast, or a request to log in.
 */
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

  SubmitCommentRunnable(DiscussInputAct activity, String comment)
  {
    this.activity = activity;
    this.comment = comment;
  }

  @Override
  public final void run()
  {
    Map params = new HashMap();
    params.put("action", "add_comment");
    params.put("linkid", this.activity.linkId);
    params.put("comment", this.comment);
    // The stored login cookie is sent, and the request goes out before the login check below,
    // whatever that check finds.
    params.put("login_cookie", LoginPrefs.getCookie());
    String response = HttpUtil.httpPost("http://www.dailynews.example/api_app_user.php", params);
    System.out.println("----" + response);
    // the server answer is only evaluated for a logged-in user
    if ((LoginPrefs.getNickname() != null) && (!LoginPrefs.getNickname().equals("")))
      try
      {
        JSONObject json = new JSONObject(response);
        // A response that is not JSON, or a missing "success", "error" or "errno" key, throws into
        // the catch and gives the failure toast.
        if (json.getString("success").equalsIgnoreCase("true"))
        {
          this.activity.handler.post(new CommentSuccessRunnable(this));
          try
          {
            // The handler runs posts in order, so the success toast is queued before the finish;
            // an interrupt during the pause is ignored.
            Thread.sleep(50L);
          }
          catch (Exception e)
          {
          }
          this.activity.handler.post(new FinishAfterCommentRunnable(this));
          return;
        }
        String error = json.getString("error");
        String errno = json.getString("errno");
        this.activity.handler.post(new CommentErrorRunnable(this, error, errno));
        return;
      }
      catch (Exception e)
      {
        this.activity.handler.post(new CommentFailRunnable(this));
        e.printStackTrace();
        return;
      }
    // Reached only when the nickname is null or empty.
    this.activity.handler.post(new NotLoggedInRunnable(this));
  }
}
