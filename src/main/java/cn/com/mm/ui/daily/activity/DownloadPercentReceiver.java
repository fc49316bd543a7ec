package cn.com.mm.ui.daily.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

 final class DownloadPercentReceiver extends BroadcastReceiver
{
  final DailyTouchPicAct activity;

  DownloadPercentReceiver(DailyTouchPicAct paramDailyTouchPicAct)
  {
    this.activity = paramDailyTouchPicAct;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    Bundle localBundle;
    String str;
    float f;
    if ("action.download.percent".equals(paramIntent.getAction()))
    {
      localBundle = paramIntent.getExtras();
      if (localBundle != null)
      {
        str = localBundle.getString("url");
        f = localBundle.getFloat("percent");
        // only react to progress of the picture currently shown
        if ((str != null) && (this.activity.url != null) && (str.equals(this.activity.url)))
          this.activity.progressView.setProgress(1.0F - f);
      }
    }
  }
}
