/*
 * Supplies the app id and key sent with the event.
 */
package app.platform.cdp;

public interface CdpConfig {
	String getAppKey();

	String getAppId();
}
