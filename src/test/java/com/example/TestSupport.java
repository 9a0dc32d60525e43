/*
 * Test helpers: servers points Constants at the loopback address and port 2121 before starting the
 * servers, and waitFor drives the main looper while worker threads finish.
 */
package com.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.standin.StandInServers;
import com.example.utils.Constants;

import java.util.function.BooleanSupplier;

/** Points the app at the stand-in servers on this machine, and waits for the app's threads. */
public class TestSupport {

	public static StandInServers servers() throws Exception {
		Constants.IP = "127.0.0.1";
		Constants.hostName = "127.0.0.1";
		Constants.port = 2121;
		return StandInServers.start();
	}

	/** runs the main looper until the condition holds, for ten seconds at most */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling first lets callbacks posted from worker threads run before the condition is
			// checked; the sleep then gives those threads time to work.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}
}
