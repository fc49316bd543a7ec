/*
 * Shows the network-error string in a long centered toast on the home screen and hides the
 * screen's empty view.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import cn.com.mm.R;

 final class HomeErrorToastRunnable
   implements Runnable
{
  final HomePageAct activity;

  HomeErrorToastRunnable(HomePageAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    Toast toast = Toast.makeText(this.activity, R.string.net_error, Toast.LENGTH_LONG);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
    this.activity.emptyView.setVisibility(View.GONE);
  }
}
