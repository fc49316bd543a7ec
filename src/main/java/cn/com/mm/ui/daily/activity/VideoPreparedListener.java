/*
 * Hides the video screen's progress bar once the media player reports it is prepared; playback is
 * not started here.
 */
package cn.com.mm.ui.daily.activity;

import android.media.MediaPlayer;
import android.view.View;

final class VideoPreparedListener
  implements MediaPlayer.OnPreparedListener
{
  final VideoPlayActivity videoAct;

  VideoPreparedListener(VideoPlayActivity playActivity)
  {
    this.videoAct = playActivity;
  }

  public final void onPrepared(MediaPlayer mp) {
    this.videoAct.progressBar.setVisibility(View.GONE);
  }
}
