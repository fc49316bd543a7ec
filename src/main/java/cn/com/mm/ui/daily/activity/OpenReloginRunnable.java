package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.mm.R;

 final class OpenReloginRunnable
   implements Runnable
{
  final ReloginDialogListener listener;

  OpenReloginRunnable(ReloginDialogListener paramReloginDialogListener)
  {
    this.listener = paramReloginDialogListener;
  }

  @Override
  public final void run()
  {
    Intent localIntent = new Intent(this.listener.runnable.task.activity.context, LoginAct.class);
    Bundle localBundle = new Bundle();
    localBundle.putInt("come_in_type", 2);
    localIntent.putExtras(localBundle);
    ((Activity)this.listener.runnable.task.activity.context).startActivityForResult(localIntent, 2);
    ((Activity)this.listener.runnable.task.activity.context).overridePendingTransition(R.anim.push_left_in, R.anim.stand);
  }
}
