/*
 * Checks what MyApp's onCreate sets up when Robolectric starts the application (instance,
 * preferences, first-start flag, screen metrics, version, crash handler, image folder, cache mode)
 * and what a later call to onCreate changes, including wiping the databases when the stored
 * version differs.
 */
package cn.com.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.mm.cache2.SharedValue;
import cn.com.mm.config.PathConfig;

import com.mediapad.mmutils.MmUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

	@Test
	public void applicationStarts() {
		MyApp app = (MyApp) RuntimeEnvironment.getApplication();
		// getInstance returns the application Robolectric created.
		assertSame(app, MyApp.getInstance());
		assertNotNull(MmUtils.prefs);
		// Both static preference fields must hold the same object.
		assertSame(MmUtils.prefs, MmUtils.preferences);
		// first start read before it is cleared
		assertTrue(MyApp.firstStart);
		// After the first start, first_start is stored as false, while MyApp.firstStart still
		// holds the value read before.
		assertFalse(MmUtils.prefs.getBoolean("first_start", true));
		assertTrue(MyApp.screenWidth > 0 && MyApp.screenHeight > 0 && MyApp.density > 0);
		assertEquals("3.0", MyApp.versionName);
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		assertEquals("3.0", app.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("version", null));
		assertTrue(new File(PathConfig.imageDir).isDirectory());
		// With no cache_mode stored, the cache mode is 2.
		assertEquals(2, SharedValue.getInstance().getValue());

		// a second start is no longer the first one, and a stored cache mode is used
		app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putInt("cache_mode", 0).commit();
		// Calling onCreate again by hand acts as a second start in the same process.
		app.onCreate();
		assertFalse(MyApp.firstStart);
		assertEquals(0, SharedValue.getInstance().getValue());
	}

	@Test
	public void databasesAreWipedOnlyWhenTheVersionChanges() throws Exception {
		MyApp app = (MyApp) RuntimeEnvironment.getApplication();
		File dbDir = app.getDatabasePath("bundpic.db").getParentFile();
		dbDir.mkdirs();
		File db = new File(dbDir, "bundpic.db");
		SharedPreferences setting = app.getSharedPreferences("setting", Context.MODE_PRIVATE);

		// An empty file at the database path is enough to see whether a wipe happens.
		db.createNewFile();
		app.onCreate();
		assertTrue("same version keeps the databases", db.exists());

		// Storing "2.9" makes the next onCreate see another version; it deletes the database and
		// writes "3.0" back.
		setting.edit().putString("version", "2.9").commit();
		app.onCreate();
		assertFalse("another version wipes them", db.exists());
		assertEquals("3.0", setting.getString("version", null));
	}
}
