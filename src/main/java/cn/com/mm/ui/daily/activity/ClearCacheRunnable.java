/*
 * Shows a status text ("clearing cache...") and the progress view, clears the settings screen's
 * cache, shows a success toast and hides the progress view again, all in one run on the calling
 * thread.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

 final class ClearCacheRunnable
   implements Runnable
{
  final DailySettingDialogListener listener;

  ClearCacheRunnable(DailySettingDialogListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void run()
  {
    this.listener.settingAct.statusText.setText("正在清空缓存...");
    this.listener.settingAct.progressView.setVisibility(View.VISIBLE);
    // The clear runs synchronously, so the toast and the hiding below happen only after it
    // returns.
    DailySettingAct.clearCache(this.listener.settingAct);
    Toast toast = Toast.makeText(this.listener.settingAct, "成功清空缓存", Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
    this.listener.settingAct.progressView.setVisibility(View.GONE);
  }
}
