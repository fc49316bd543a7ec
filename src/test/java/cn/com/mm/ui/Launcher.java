package cn.com.mm.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.com.mm.stub.server.DailyServices;
import cn.com.mm.stub.server.PadService;
import cn.com.mm.stub.server.PhotoLists;
import cn.com.mm.stub.server.SocialServices;
import cn.com.mm.stub.server.StartServices;
import cn.com.mm.stub.server.StubServer;
import cn.com.mm.stub.server.UserApi;
import cn.com.mm.stub.server.WeiboServices;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.pluginapi.config.GlobalConfigProvider;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The start: plays the Android launcher and the system around the app.
 * It starts the stand-in server on a content folder, launches the activity that answers the
 * MAIN/LAUNCHER intent, runs the main looper in step with the clock and follows every activity the
 * app starts as the system would (a finished one leaves the stack; one started from a page inside
 * an ActivityGroup is followed the same way). Pages a WebView loads are fetched and its client
 * told, as a browser engine would. Each screen reached is printed (class, visible texts) and drawn
 * to target/screens/. Run:
 *
 * <pre>mvn -q test -Dtest=Launcher -Ddevice=phone|tablet [-Dstarts=2] [-Dcontent=src/test/content]</pre>
 *
 * A phone is Robolectric's default device; a tablet runs Android 3.2 on a 1280x800 dp landscape
 * screen; both are on Wi-Fi. The device's SD card holds what {@code <content>/sdcard} holds (crash
 * logs of earlier runs). {@code starts}: how many times the icon is tapped, the app left by Back in
 * between; a start ends after {@code seconds} (12) without a new screen.
 */
@RunWith(Launcher.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	public static final String TABLET = "w1280dp-h800dp-land";
	static final boolean TABLET_RUN = "tablet".equals(System.getProperty("device"));

	/** The device the -Ddevice option picks: its screen. */
	public static class Device extends RobolectricTestRunner {
		public Device(Class<?> test) throws InitializationError {
			super(test, defaultInjector().bind(GlobalConfigProvider.class,
					() -> new Config.Builder().setQualifiers(TABLET_RUN ? TABLET : "").build()).build());
		}
	}

	/** The class names of the screens reached, in order. */
	public final List<String> reached = new ArrayList<>();
	/** Whether each screen is printed and drawn (the start command), or only followed (tests). */
	public boolean show;
	public StartServices start;
	public PadService pad;
	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	private final Map<WebView, String> pages = new IdentityHashMap<>();
	private boolean tablet;
	private long clock;

	@Test
	public void start() throws Exception {
		show = true;
		File[] old = new File("target/screens").listFiles();
		for (File f : old == null ? new File[0] : old) f.delete();
		StubServer server = StubServer.start(new File(System.getProperty("content", "src/test/content")));
		try {
			device(TABLET_RUN, server.contentDir());
			serve(server);
			android.content.res.Configuration screen = RuntimeEnvironment.getApplication().getResources().getConfiguration();
			System.out.println("device: " + (tablet ? "tablet" : "phone") + ", Android " + android.os.Build.VERSION.RELEASE + ", "
					+ screen.screenWidthDp + "x" + screen.screenHeightDp + " dp; content: " + server.contentDir());
			long quiet = Integer.getInteger("seconds", 12) * 1000L;
			for (int i = Integer.getInteger("starts", 1); i > 0; i--) {
				launch();
				// the app has settled when it has started nothing for a while
				int seen = 0;
				for (long since = 0; seen != reached.size() || System.currentTimeMillis() - since < quiet; step()) {
					if (seen != reached.size()) {
						seen = reached.size();
						since = System.currentTimeMillis();
					}
				}
				quit();
			}
			System.out.println("server: " + start.logs.size() + " crash logs received, ad reports " + pad.adReports);
		} finally {
			server.stop();
		}
	}

	/** The device: a phone or a 3.2 tablet on Wi-Fi, its SD card mounted and filled from content/sdcard. */
	public void device(boolean tablet, File content) throws IOException {
		this.tablet = tablet;
		if (tablet) ShadowBuild.setVersionRelease("3.2");
		ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Path from = new File(content, "sdcard").toPath();
		if (!Files.isDirectory(from)) return;
		Path to = Environment.getExternalStorageDirectory().toPath();
		try (Stream<Path> all = Files.walk(from)) {
			for (Path p : (Iterable<Path>) all::iterator) {
				Path target = to.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) Files.createDirectories(target);
				else Files.copy(p, target);
			}
		}
	}

	/** Every server the app calls; the device's own update check answers last. */
	public void serve(StubServer server) throws Exception {
		PhotoLists.register(server);
		WeiboServices.register(server);
		UserApi.register(server, SocialServices.register(server));
		start = StartServices.register(server);
		if (tablet) DailyServices.register(server);
		pad = PadService.register(server);
		if (!tablet) DailyServices.register(server);
	}

	/** Taps the app's icon: the activity that answers MAIN/LAUNCHER in the app's package. */
	public Activity launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo found = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
		intent.setClassName(app, found.activityInfo.name).setPackage(null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		clock = System.currentTimeMillis();
		return open(intent);
	}

	public Activity current() {
		return stack.isEmpty() ? null : stack.peek().get();
	}

	/** Runs the device until the condition holds. */
	public Activity runUntil(BooleanSupplier condition, long timeoutMillis) throws Exception {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out on " + reached);
			step();
		}
		return current();
	}

	/** Runs the device until it shows a screen of the given class. */
	public <T extends Activity> T runUntil(Class<T> screen) throws Exception {
		return screen.cast(runUntil(() -> screen.isInstance(current()), 20000));
	}

	/** One step: the main looper runs what is due by the clock, then the system does its part. */
	void step() throws Exception {
		Thread.sleep(20);
		long now = System.currentTimeMillis();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock));
		clock = now;
		if (stack.isEmpty()) return;
		loadPages(current().getWindow().getDecorView());
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next != null) {
			open(next);
		} else if (current().isFinishing()) {
			stack.pop().pause().stop().destroy();
			if (!stack.isEmpty()) stack.peek().restart().resume();
		}
	}

	private Activity open(Intent intent) {
		Class<? extends Activity> type = activityFor(intent);
		if (type == null) {
			System.out.println("(nothing on the device answers " + intent + ")");
			return current();
		}
		if (!stack.isEmpty()) {
			report(current());
			if (current().isFinishing()) stack.pop().pause().stop().destroy();
			else stack.peek().pause().stop();
		}
		stack.push(Robolectric.buildActivity(type, intent).setup());
		reached.add(type.getName());
		return current();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityFor(Intent intent) {
		Application app = RuntimeEnvironment.getApplication();
		String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
		if (name == null) {
			List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
			if (found.isEmpty()) return null;
			name = found.get(0).activityInfo.name;
		}
		try {
			return (Class<? extends Activity>) Class.forName(name);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	/** Leaves the app: Back on every screen. */
	public void quit() throws Exception {
		if (stack.isEmpty()) return;
		report(current());
		Thread.sleep(500); // let what the screen started on its threads get going before it stops
		stack.pop().pause().stop().destroy();
		while (!stack.isEmpty()) stack.pop().destroy();
		pages.clear();
	}

	/** A page a WebView was told to load: fetched, and its client told as the engine would. */
	private void loadPages(View v) {
		if (v instanceof WebView) {
			WebView web = (WebView) v;
			String url = shadowOf(web).getLastLoadedUrl();
			WebViewClient client = web.getWebViewClient();
			if (url != null && !url.startsWith("javascript:") && !url.equals(pages.get(web)) && client != null) {
				pages.put(web, url);
				client.onPageStarted(web, url, null);
				try (InputStream in = new URL(url).openStream()) {
					in.readAllBytes();
				} catch (IOException e) {
					client.onReceivedError(web, WebViewClient.ERROR_CONNECT, e.toString(), url);
				}
				client.onPageFinished(web, url);
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) loadPages(((ViewGroup) v).getChildAt(i));
		}
	}

	private void report(Activity a) {
		if (!show) return;
		File png = new File("target/screens/" + reached.size() + "-" + a.getClass().getSimpleName() + ".png");
		StringBuilder out = new StringBuilder("screen " + reached.size() + ": " + a.getClass().getName());
		Activity page = a instanceof ActivityGroup ? ((ActivityGroup) a).getLocalActivityManager().getCurrentActivity() : null;
		if (page != null) out.append(" (page ").append(page.getClass().getName()).append(')');
		out.append("  [").append(draw(a.getWindow().getDecorView(), png)).append(']');
		texts(a.getWindow().getDecorView(), out);
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			Context owner = d.getContext();
			while (owner instanceof ContextWrapper && owner != a) owner = ((ContextWrapper) owner).getBaseContext();
			if (d.isShowing() && owner == a) texts(d.getWindow().getDecorView(), out.append("\n  dialog:"));
		}
		System.out.println(out);
	}

	private void texts(View v, StringBuilder out) {
		if (!v.isShown()) return;
		if (v instanceof WebView) {
			out.append("\n  web page: ").append(pages.getOrDefault(v, ((WebView) v).getUrl()));
		} else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.append("\n  ").append(((TextView) v).getText());
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
		}
	}

	private static String draw(View root, File png) {
		if (root.getWidth() == 0 || root.getHeight() == 0) return "not laid out";
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			return png.getPath();
		} catch (IOException e) {
			return e.toString();
		}
	}
}
