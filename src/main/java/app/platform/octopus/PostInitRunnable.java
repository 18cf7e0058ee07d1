/*
 * Calls initLogin with a ClientInfo on the shared RETRY_DELAYS_SECONDS schedule, stopping at the
 * first call that returns without throwing. Each exception is logged and followed by the next
 * delay, and exhausting the schedule ends with one failure log.
 */
package app.platform.octopus;

import app.billing.common.Logger;
import app.platform.PlatformUtils;
import model.ApiClient;
import model.ClientInfo;

public class PostInitRunnable implements Runnable {
	private ClientInfo request;

	public PostInitRunnable(ClientInfo request) {
		this.request = request;
	}

	@Override
	public void run() {
		for (int i = 0; i < PlatformUtils.RETRY_DELAYS_SECONDS.length; i++) {
			try {
				Thread.sleep(PlatformUtils.RETRY_DELAYS_SECONDS[i] * 1000);
				ApiClient.getInstance().initLogin(request);
				Logger.error("[PostInitRunnable]PostInit Succeed.");
				return;
			} catch (Exception e) {
				Logger.error("[PostInitRunnable]Exception: " + e.getMessage());
			}
		}

		Logger.error("[PostInitRunnable]PostLoginInit Failed.");
	}
}
