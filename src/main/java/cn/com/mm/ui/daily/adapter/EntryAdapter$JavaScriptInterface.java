/*
 * EntryAdapter registers this bridge on its web view as JSInterface, so page scripts can ask to
 * play a video. MP4 links open VideoPlayActivity with the URL under "url" and a slide transition.
 * Anything else shows a short centred toast.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import cn.com.mm.R;
import cn.com.mm.ui.daily.DailyLog;
import cn.com.mm.ui.daily.activity.VideoPlayActivity;

public class EntryAdapter$JavaScriptInterface {

	final EntryAdapter adapter;

	public EntryAdapter$JavaScriptInterface(EntryAdapter adapter) {
		this.adapter = adapter;
	}

	@android.webkit.JavascriptInterface
	public void startVideo(String videoUrl) {
		DailyLog.error("videoUrl:" + videoUrl);
		// Only the exact suffixes .mp4 and .MP4 pass; .Mp4 or a null URL gets the toast.
		if (videoUrl != null
				&& (videoUrl.endsWith(".mp4") || videoUrl.endsWith(".MP4"))) {
			Intent intent = new Intent(adapter.context, VideoPlayActivity.class);
			intent.putExtra("url", videoUrl);
			adapter.context.startActivity(intent);
			((Activity) adapter.context).overridePendingTransition(
					R.anim.daily_slide_in_from_right,
					R.anim.daily_slide_out_to_left);
		} else {
			Toast toast = Toast.makeText(adapter.context, "非MP4格式,无法播放",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

}
