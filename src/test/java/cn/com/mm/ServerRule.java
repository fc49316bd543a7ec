package cn.com.mm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.com.mm.stub.server.StubServer;

import java.io.File;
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
}
