package cn.com.mm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.com.mm.stub.server.StubServer;

import java.io.File;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/** Starts the stand-in server on the test content folder around a test class. */
public class ServerRule extends ExternalResource {

	public StubServer server;

	@Override
	protected void before() {
		server = StubServer.start(new File("src/test/content"));
	}

	@Override
	protected void after() {
		server.stop();
	}

	/** Runs the main looper until the condition holds (background work posts to it). */
	public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/**
	 * Waits until no live thread is of the class or runs its code (a Runnable's thread is seen only
	 * once it runs it), then runs the main looper once for what the thread posted last.
	 */
	public static void awaitEnd(String className) throws InterruptedException {
		idleUntil(() -> Thread.getAllStackTraces().entrySet().stream()
				.noneMatch(t -> t.getKey().getClass().getName().equals(className)
						|| Arrays.stream(t.getValue()).anyMatch(f -> f.getClassName().equals(className))));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
