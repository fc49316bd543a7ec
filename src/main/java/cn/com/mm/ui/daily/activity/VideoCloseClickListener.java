/*
 * Close-button handler: finishes the video activity, then applies the stand and down_reduce
 * animations, which take effect only when called right after finish.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

import cn.com.mm.R;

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
    this.videoAct.overridePendingTransition(R.anim.stand, R.anim.down_reduce);
  }
}
