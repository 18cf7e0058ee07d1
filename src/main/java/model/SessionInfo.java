/*
 * Holds a session token together with the user id and platform it belongs to; each of the three
 * strings is set and read unchanged and reads null until set.
 */
package model;

import app.billing.common.json.JsonModel;

public class SessionInfo extends JsonModel {
    private String sessionToken;
    private String userId;
    private String platform;

    public String getSessionToken() {
        return sessionToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
