/*
 * Lazily created singleton HTTP client that posts the app id and key from a CdpConfig as a JSON
 * body to the event path under the dashboard URL. Anything execute throws reaches the caller, and
 * CdpRetryRunnable treats that as a failed attempt.
 */
package app.platform.cdp;

import app.billing.SdkConfig;
import app.billing.common.http.BaseHttpClient;
import app.billing.common.http.HttpMethod;

public class CdpClient extends BaseHttpClient {
	private static String BASE_URL = SdkConfig.dashboardUrl;
	private static CdpClient instance;

	private CdpClient() {
		this.baseUrl = BASE_URL;
	}

	public static CdpClient getInstance() {
		if (instance == null) {
			instance = new CdpClient();
		}

		return instance;
	}

	public void sendEvent(CdpConfig config) {
		final CdpEventBody body = new CdpEventBody();
		body.setAppId(config.getAppId());
		body.setAppKey(config.getAppKey());

		execute(buildRequest(HttpMethod.POST,
			"udp/api/cdp/event",
			body,
			null,
			null,
			CdpEventBody.class,
			"application/json; charset=UTF-8"));
	}
}
