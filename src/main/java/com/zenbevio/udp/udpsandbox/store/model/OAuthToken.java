/*
 * Type that StoreApi.requestToken casts its reply to. It holds access and refresh tokens with
 * their type, lifetime, scope, player id and id token.
 */
package com.zenbevio.udp.udpsandbox.store.model;

import app.billing.common.http.HttpRequestBody;

public class OAuthToken extends HttpRequestBody {

    private String accessToken;
    /**
     * A primitive long, so it reads 0 rather than null when never set; this class stores the value
     * without converting or interpreting it.
     */
    private long expiresIn;
    private String refreshToken;
    private String tokenType;
    private String playerId;
    private String scope;
    private String idToken;

    /**
     * Every string field starts null and expiresIn starts at 0 until set.
     */
    public OAuthToken(){

    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public String getAccessToken() { return accessToken; }

    public long getExpiresIn() { return expiresIn; }

    public String getRefreshToken() { return refreshToken; }

    public String getTokenType() { return tokenType; }

    public String getPlayerId() { return playerId; }

    public String getScope() { return scope; }

    public String getIdToken() { return idToken; }

    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }

    public void setExpiresIn(long expiresIn) { this.expiresIn = expiresIn; }

    public void setRefreshToken(String refreshToken) { this.refreshToken = refreshToken; }

    public void setTokenType(String tokenType) { this.tokenType = tokenType; }

    public void setPlayerId(String playerId) { this.playerId = playerId; }

    public void setScope(String scope) { this.scope = scope; }

}
