/*
 * Opens the login screen for a result, with request code 2 and come_in_type 2. It starts from the
 * comment screen's context and slides in from the left. This is the path from the "log in first"
 * dialog.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.mm.R;

 final class OpenLoginRunnable
   implements Runnable
{
  final LoginDialogClickListener listener;

  OpenLoginRunnable(LoginDialogClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void run()
  {
    Intent intent = new Intent(this.listener.runnable.task.activity.context, LoginAct.class);
    Bundle bundle = new Bundle();
    bundle.putInt("come_in_type", 2);
    // The context is cast to Activity to start the screen and set the animation, so it must be an
    // Activity or a ClassCastException is thrown.
    intent.putExtras(bundle);
    ((Activity)this.listener.runnable.task.activity.context).startActivityForResult(intent, 2);
    ((Activity)this.listener.runnable.task.activity.context).overridePendingTransition(R.anim.push_left_in, R.anim.stand);
  }
}
