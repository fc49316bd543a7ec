/*
 * Posted when the password-reset request returns an error message: it hides the progress view and
 * shows the server's error text in a long centered toast.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

 final class ForgetErrorRunnable
   implements Runnable
{
  final ForgetPwdSubmitRunnable task;
  private final String error;

  ForgetErrorRunnable(ForgetPwdSubmitRunnable task, String error)
  {
    this.task = task;
    this.error = error;
  }

  @Override
  public final void run()
  {
    this.task.activity.progressView.setVisibility(View.GONE);
    // The string concatenation shows a null error as the text "null".
    Toast toast = Toast.makeText(this.task.activity.context, "" + this.error, Toast.LENGTH_LONG);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }
}
