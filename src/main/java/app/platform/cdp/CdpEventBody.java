/*
 * Request body holding the app id and key; CdpClient sets both before posting it.
 */
package app.platform.cdp;

import app.billing.common.http.HttpRequestBody;

public class CdpEventBody extends HttpRequestBody {
	private String appId;
	private String appKey;

	public String getAppKey() {
		return appKey;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
