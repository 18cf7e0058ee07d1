/*
 * Holds the credentials and player-type values that StoreApi.requestToken posts as a form-encoded
 * body.
 */
package com.zenbevio.udp.udpsandbox.store.model;

import app.billing.common.http.HttpRequestBody;

public class AuthRequest extends HttpRequestBody {

    private String email;
    private String password;
    private String clientId;
    private String clientSecret;
    /**
     * These are set at construction. Only singleEmailPlayerType has a setter, so
     * clientCredentialsPlayerType and playerStatus keep these values for every instance.
     */
    private String singleEmailPlayerType = "SINGLE_EMAIL_PLAYER";
    private String clientCredentialsPlayerType = "CLIENT_CREDENTIALS_PLAYER";
    private String playerStatus = "player offline";

    /**
     * Every field starts null except the three defaulted strings, so callers fill in email,
     * password, clientId and clientSecret with the setters before sending.
     */
    public AuthRequest(){

    }

    public String getEmail() { return email; }

    public String getPassword() { return password; }

    public String getClientId() { return clientId; }

    public String getClientSecret() {return clientSecret; }

    public String getSingleEmailPlayerType() {return singleEmailPlayerType;}

    public String getClientCredentialsPlayerType() {return clientCredentialsPlayerType;}

    public String getPlayerStatus() {return playerStatus;}

    public void setEmail(String email) { this.email = email; }

    public void setPassword(String password) {this.password = password; }

    public void setClientId(String clientId) {this.clientId = clientId; }

    public void setClientSecret(String clientSecret) { this.clientSecret = clientSecret; }

    public void setSingleEmailPlayerType(String type) {this.singleEmailPlayerType = type; }

}
