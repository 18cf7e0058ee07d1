/*
 * Collects the fields of a request payload (nonce, app version, platform, app id, user id, device
 * id and timestamp) and can render the whole object as Base64 JSON.
 * UdpStoreAdapter.buildTransaction fills five of these fields and uses encodeToBase64 to make a
 * purchase's order query token.
 */
package model;

import android.util.Base64;

import app.billing.common.json.JsonModel;

public class Payload extends JsonModel {
    private String nonce;
    private String appVersion;
    private String platform;
    private String appId;
    private String userId;
    private String deviceId;
    private String timestamp;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Takes the toJson output as text, turns it into bytes with the platform default charset and
     * Base64-encodes them with NO_WRAP, so the result is a single line with no line breaks.
     */
    public String encodeToBase64() {
        return Base64.encodeToString(toJson().toString().getBytes(), Base64.NO_WRAP);
    }

    public String getNonce() {
        return nonce;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
