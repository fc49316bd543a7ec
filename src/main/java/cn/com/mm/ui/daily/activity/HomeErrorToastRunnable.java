package cn.com.mm.ui.daily.activity;

import android.widget.Toast;

import cn.com.mm.R;

 final class HomeErrorToastRunnable
   implements Runnable
{
  final HomePageAct activity;

  HomeErrorToastRunnable(HomePageAct paramHomePageAct)
  {
    this.activity = paramHomePageAct;
  }

  @Override
  public final void run()
  {
    Toast localToast = Toast.makeText(this.activity, R.string.net_error, 1);
    localToast.setGravity(17, 0, 0);
    localToast.show();
    this.activity.emptyView.setVisibility(8);
  }
}
