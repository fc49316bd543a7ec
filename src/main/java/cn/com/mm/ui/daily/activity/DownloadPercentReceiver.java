/*
 * Receives download progress broadcasts and moves the picture screen's progress view. It ignores
 * other actions, broadcasts without extras, and progress for any url other than the one being
 * shown.
 */
package cn.com.mm.ui.daily.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

 final class DownloadPercentReceiver extends BroadcastReceiver
{
  final DailyTouchPicAct activity;

  DownloadPercentReceiver(DailyTouchPicAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    Bundle extras;
    String url;
    float percent;
    if ("action.download.percent".equals(intent.getAction()))
    {
      extras = intent.getExtras();
      if (extras != null)
      {
        url = extras.getString("url");
        // The view gets the remaining share: a percent of 0.25 becomes 0.75. Bundle.getFloat reads
        // a missing key as 0, which becomes 1.0.
        percent = extras.getFloat("percent");
        // only react to progress of the picture currently shown
        if ((url != null) && (this.activity.url != null) && (url.equals(this.activity.url)))
          this.activity.progressView.setProgress(1.0F - percent);
      }
    }
  }
}
