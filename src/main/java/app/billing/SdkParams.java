/*
 * Mutable holder for an app id, app secret, user id and token; every field starts null, nothing is
 * validated, and a getter returns null until its setter runs.
 */
package app.billing;

public class SdkParams {

    private String appId;
    private String appSecret;
    private String userId;
    private String token;

    public String getAppId() {
        return appId;
    }

    public String getToken() {
        return token;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
