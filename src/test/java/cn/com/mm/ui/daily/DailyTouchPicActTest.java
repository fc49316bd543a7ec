/*
 * Opens the single-picture screen on a picture URL and a thumbnail URL served by ServerRule, waits
 * for the thumbnail to replace the wait view and for the picture's download to complete, and then
 * drives the progress view with hand-made percent broadcasts. The same test then drives the
 * picture view with synthetic two-finger and one-finger touch events. progress reads the view's
 * private float by reflection, percent sends a broadcast and runs the main looper so its receiver
 * has acted before the caller asserts, and pointers builds the two-pointer events for a pinch.
 */
package cn.com.mm.ui.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.com.mm.R;
import cn.com.mm.ServerRule;
import cn.com.mm.cache2.DownloadStateStore;
import cn.com.mm.ui.daily.activity.DailyTouchPicAct;
import cn.com.mm.ui.daily.view.DailyTouchView;
import cn.com.mm.ui.daily.view.DownloadCustomView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** One picture alone: its download progress, then the picture, which zooms; a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class DailyTouchPicActTest {

	@ClassRule
	public static ServerRule content = new ServerRule();

	/**
	 * The URL is the key for DownloadStateStore and the url extra of percent broadcasts; the
	 * screen shows only progress whose url matches its own picture.
	 */
	static final String PICTURE = "http://www.photoalbum.example/img/p1.png";

	@Before
	public void mountSdCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	static float progress(DownloadCustomView view) throws Exception {
		// Reads the private field by name, so renaming it or changing its type breaks this helper.
		Field f = DownloadCustomView.class.getDeclaredField("progress");
		f.setAccessible(true);
		return f.getFloat(view);
	}

	static void percent(String url, float percent) {
		Intent intent = new Intent("action.download.percent");
		Bundle extras = new Bundle();
		extras.putString("url", url);
		extras.putFloat("percent", percent);
		intent.putExtras(extras);
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		// sendBroadcast only queues delivery; idling the main looper runs the receiver before this
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Both fingers sit at y 100, the first at x 100 and the second at 100 plus spread, so going
	 * from spread 100 to 200 doubles the distance between them.
	 */
	static MotionEvent pointers(int action, float spread) {
		MotionEvent.PointerProperties[] props = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		props[1].id = 1;
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		coords[0].x = 100;
		coords[0].y = 100;
		coords[1].x = 100 + spread;
		coords[1].y = 100;
		long now = SystemClock.uptimeMillis();
		// One timestamp is used for down time and event time; the remaining arguments give meta
		// state 0, button state 0, precision 1 on both axes, and zero device, edge flags, source
		// and flags.
		return MotionEvent.obtain(now, now, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void showsTheDownloadThenThePictureWhichZoomsAndATapCloses() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyTouchPicAct.class)
				.putExtra("url", PICTURE).putExtra("thumb_url", "http://www.photoalbum.example/img/p2.png");
		DailyTouchPicAct activity = Robolectric.buildActivity(DailyTouchPicAct.class, intent).setup().get();
		DownloadCustomView progressView = (DownloadCustomView) activity.findViewById(R.id.touch_pic_progress);
		DailyTouchView picture = (DailyTouchView) activity.findViewById(R.id.touch_pic_view);

		// the thumbnail, loaded beside the picture, takes the wait view away; the picture's download
		// ends, and the progress it broadcast on its way is handled
		ServerRule.idleUntil(() -> picture.imageLoaded && picture.getWidth() > 0 && DownloadStateStore.isDownloadComplete(PICTURE)
				&& activity.findViewById(R.id.touch_pic_wait).getVisibility() == View.GONE);
		// Runs any progress broadcasts still queued from the download, so the value checked next
		// is final.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("the download of the picture ran to its end", 0f, progress(progressView), 0.001f);
		// the progress of its own picture shows; another picture's does not
		percent("http://www.photoalbum.example/img/p3.png", 0.1f);
		assertEquals(0f, progress(progressView), 0.001f);
		percent(PICTURE, 0.25f);
		// The view keeps one minus the percent of its own picture: 0.25 gives 0.75, and a finished
		// download, at percent 1, leaves the 0 checked above.
		assertEquals(0.75f, progress(progressView), 0.001f);

		int width = picture.getWidth();
		// The pointer index 1 is shifted into the action, so this is the second finger going down;
		// the move that widens the spread is what makes the view wider.
		picture.dispatchTouchEvent(pointers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
		picture.dispatchTouchEvent(pointers(MotionEvent.ACTION_MOVE, 200));
		assertTrue("spreading two fingers zooms in", picture.getWidth() > width);
		// Lifting the second finger ends the pinch before the single-finger events that follow.
		picture.dispatchTouchEvent(pointers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200));

		long now = SystemClock.uptimeMillis();
		picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
		assertFalse(activity.isFinishing());
		// Down and up 2 and 1 pixels apart make a tap; the screen finishes on the up, not on the
		// down.
		picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 52, 51, 0));
		assertTrue("a tap closes it", activity.isFinishing());
	}
}
