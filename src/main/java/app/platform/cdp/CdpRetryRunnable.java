/*
 * Sends the event, sleeping according to RETRY_DELAYS_SECONDS before each try. The first attempt
 * that throws nothing ends the loop, and exhausting the schedule only logs a failure.
 */
package app.platform.cdp;

import app.billing.common.Logger;
import app.platform.PlatformUtils;

class CdpRetryRunnable implements Runnable {
	private CdpConfig config;

	public CdpRetryRunnable(CdpConfig config) {
		this.config = config;
	}

	@Override
	public void run() {
		for (int i = 0; i < PlatformUtils.RETRY_DELAYS_SECONDS.length; i++) {
			try {
				Thread.sleep(PlatformUtils.RETRY_DELAYS_SECONDS[i] * 1000);
				CdpClient.getInstance().sendEvent(this.config);
				Logger.error("[CDP]Succeeded.");
				return;
			} catch (Exception e) {
				Logger.error("[CDP]Exception: " + e.getMessage());
			}
		}

		Logger.error("[CDP]Failed.");
	}
}
