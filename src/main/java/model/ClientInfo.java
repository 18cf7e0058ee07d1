package model;

import app.billing.common.json.JsonModel;

public class ClientInfo extends JsonModel {
    private String clientId;
    private String clientSecret;

    private String clientName;
    private String clientId2;

    private String apiKey;

    private String baseUrl;

    private String environment;

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    /**
     * The getter reads clientId2, while getClientVersion reads the field clientId. JSON keys
     * follow the field names, not the accessor names.
     */
    public String getClientId() {
        return clientId2;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientVersion() {
        return clientId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setClientId(String clientId) {
        this.clientId2 = clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    /**
     * This stores the version in the field named clientId.
     */
    public void setClientVersion(String clientVersion) {
        this.clientId = clientVersion;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public enum IdentifierType {
        /**
         * Device serial number
         */
        serialNumber,

        /**
         * Android ID
         */
        androidID
    }
}
