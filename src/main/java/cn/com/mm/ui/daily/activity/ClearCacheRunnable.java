package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

 final class ClearCacheRunnable
   implements Runnable
{
  final DailySettingDialogListener listener;

  ClearCacheRunnable(DailySettingDialogListener paramDailySettingDialogListener)
  {
    this.listener = paramDailySettingDialogListener;
  }

  @Override
  public final void run()
  {
    this.listener.settingAct.statusText.setText("正在清空缓存...");
    this.listener.settingAct.progressView.setVisibility(View.VISIBLE);
    DailySettingAct.clearCache(this.listener.settingAct);
    Toast localToast = Toast.makeText(this.listener.settingAct, "成功清空缓存", Toast.LENGTH_SHORT);
    localToast.setGravity(Gravity.CENTER, 0, 0);
    localToast.show();
    this.listener.settingAct.progressView.setVisibility(View.GONE);
  }
}
