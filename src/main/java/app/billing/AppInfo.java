/*
 * Mutable holder for the app's game version, app id, app secret and public key, passed by
 * UdpStore.initialize to BillingHandler. The setters store values without checks. For channels
 * other than UdpSandbox and UDP, initialize replaces publicKey with the manifest's publicKey
 * metadata when that value is not empty.
 */
package app.billing;

/**
 * Application information model class
 *
 */
public class AppInfo {
    private String gameVersion;
    private String appId;
    private String appSecret;
    private String publicKey;

    public String getGameVersion() {
        return gameVersion;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
