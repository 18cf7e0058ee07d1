/*
 * Logs the app id and key, then sends the event from a new background thread.
 */
package app.platform.cdp;

import app.billing.common.Logger;

public class CdpLauncher {
	public static void start(CdpConfig config) {
		Logger.info(config.getAppId());
		Logger.info(config.getAppKey());

		new Thread(new CdpRetryRunnable(config)).start();
	}
}
