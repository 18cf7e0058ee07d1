/*
 * Runs the login request on the shared RETRY_DELAYS_SECONDS schedule, one attempt per entry, and
 * stops at the first non-null result. Exceptions are logged and move on to the next delay. When
 * the schedule runs out, the thread logs the failure and ends without signalling any caller.
 */
package app.platform.octopus;

import app.billing.common.Logger;
import app.platform.PlatformUtils;
import model.ApiClient;
import model.DeviceIdentity;

public class PostLoginRunnable implements Runnable {
	DeviceIdentity request;

	public PostLoginRunnable(DeviceIdentity request) {
		this.request = request;
	}

	@Override
	public void run() {
		for (int i = 0; i < PlatformUtils.RETRY_DELAYS_SECONDS.length; i++) {
			try {
				Thread.sleep(PlatformUtils.RETRY_DELAYS_SECONDS[i] * 1000);
				// A null result counts as a failed attempt and is retried
				if (ApiClient.getInstance().login(request) != null) {
					Logger.error("[PostLoginRunnable]Octopus LoginAttempt Succeed.");
					return;
				}
			} catch (Exception e) {
				Logger.error("[PostLoginRunnable]Exception: " + e.getMessage());
			}
		}

		Logger.error("[PostLoginRunnable]Octopus LoginAttempt Failed.");
	}
}
