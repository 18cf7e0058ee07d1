/*
 * Holds a player's id, name, token and secret, which start null and are set and read unchanged. It
 * also holds three descriptive strings that start at fixed literal values.
 */
package model;

import app.billing.common.json.JsonModel;

public class PlayerInfo extends JsonModel {
    private String playerId;
    private String playerName;
    private String playerToken;
    private String playerSecret;

    /**
     * These three have getters but no setters in this class, so code here can only read their
     * initial literals.
     */
    private String deviceType = "DEVICE_PLAYER";
    private String credentialsType = "CLIENT_CREDENTIALS_PLAYER";
    private String offlineStatus = "player offline";

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerToken() {
        return playerToken;
    }

    public String getPlayerSecret() {
        return playerSecret;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getCredentialsType() {
        return credentialsType;
    }

    public String getOfflineStatus() {
        return offlineStatus;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setPlayerToken(String playerToken) {
        this.playerToken = playerToken;
    }

    public void setPlayerSecret(String playerSecret) {
        this.playerSecret = playerSecret;
    }

}
