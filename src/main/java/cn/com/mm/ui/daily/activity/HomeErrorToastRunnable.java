package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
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
    Toast localToast = Toast.makeText(this.activity, R.string.net_error, Toast.LENGTH_LONG);
    localToast.setGravity(Gravity.CENTER, 0, 0);
    localToast.show();
    this.activity.emptyView.setVisibility(View.GONE);
  }
}
