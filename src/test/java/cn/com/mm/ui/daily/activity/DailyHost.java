package cn.com.mm.ui.daily.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import cn.com.mm.ServerRule;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.stub.server.DailyServices;

import com.mediapad.mmutils.MmUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Starts the daily main screen as the launch screen does, and reads the page it shows. */
final class DailyHost {

	static void prepare(ServerRule content) throws InterruptedException {
		DailyServices.register(content.server);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// a menu slide that the test before left running ends first, as it clears the flag
		ServerRule.awaitEnd(SlideMenuTask.class.getName());
		MainActivity_daily.scrollEnabled = true;
	}

	/** Not the first run: the menu stays closed at start. */
	static void seenBefore() {
		RuntimeEnvironment.getApplication().getSharedPreferences("firstsp", 0).edit()
				.putBoolean("first_flag", false).putString("first_version", "3.0").commit();
	}

	static MainActivity_daily open() {
		return Robolectric.buildActivity(MainActivity_daily.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity_daily.class)).setup().get();
	}

	static Activity page(MainActivity_daily main) {
		return main.getLocalActivityManager().getCurrentActivity();
	}

	/** Taps a menu row and waits for the menu to slide and the page to change. */
	static Activity choose(MainActivity_daily main, int menuRow) throws InterruptedException {
		Activity before = page(main);
		main.findViewById(menuRow).performClick();
		await(() -> MainActivity_daily.scrollEnabled && page(main) != before);
		return page(main);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits, the main thread's clock running with real time, until the condition holds. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}

	static void tap(View view) {
		view.performClick();
		idle();
	}

	/** The app's cached answer for a URL, read under the app's cache lock, so that a save under way ends first. */
	static String cached(String url) {
		synchronized (MmUtils.lock) {
			JsonCacheDao cache = new JsonCacheDao(true);
			String json = cache.getJson(url);
			cache.close();
			return json;
		}
	}

	static Intent started(Activity activity) {
		idle();
		return shadowOf(activity).getNextStartedActivity();
	}
}
