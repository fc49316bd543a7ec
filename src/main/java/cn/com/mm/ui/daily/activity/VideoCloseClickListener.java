package cn.com.mm.ui.daily.activity;

import android.view.View;

final class VideoCloseClickListener
  implements View.OnClickListener
{
  final VideoPlayActivity videoAct;

  VideoCloseClickListener(VideoPlayActivity playActivity)
  {
    this.videoAct = playActivity;
  }

  public final void onClick(View view) {
    this.videoAct.finish();
    // Called right after finish so these animations replace the default exit transition.
    this.videoAct.overridePendingTransition(2130968596, 2130968579);
  }
}
