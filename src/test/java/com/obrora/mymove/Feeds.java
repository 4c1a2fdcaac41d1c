/*
 * A JUnit rule that starts FeedServer before each test and stops it afterwards, together with a
 * polling helper for results that the app produces on other threads.
 */
package com.obrora.mymove;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import feeds.FeedServer;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/**
 * Runs the feeds server of stubs/ around each test, on the port the app's strings name, and waits
 * for what the app loads in the background.
 */
public class Feeds extends ExternalResource {

	private HttpServer server;

	@Override
	protected void before() throws Exception {
		server = FeedServer.start(FeedServer.PORT, "stubs/feeds/feeds.xml");
	}

	@Override
	protected void after() {
		server.stop(0);
	}

	/**
	 * Polls for up to ten seconds. Each round runs the main looper's pending tasks so posted
	 * results reach the views, then sleeps 10 ms, and the test fails once the deadline passes.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("nothing loaded in time", System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
