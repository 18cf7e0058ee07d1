/*
 * Mutable holder for a client's credentials and connection settings: id, secret, name, version,
 * API key, base URL and environment. Every field is a String that its setter stores and its getter
 * returns unchanged, with no validation, so null or empty values pass through as given and unset
 * fields read as null.
 */
package model;

import app.billing.common.json.JsonModel;

public class ClientInfo extends JsonModel {
    private String clientId;
    private String clientSecret;

    private String clientName;
    private String clientVersion;

    private String apiKey;

    private String baseUrl;

    private String environment;

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    /**
     * JSON keys follow the field names, so each accessor reads the field of its own name.
     */
    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientVersion() {
        return clientVersion;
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
        this.clientId = clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * DeviceDetails and DeviceIdentifiers each declare their own IdentifierType with the same two
     * constants; these are separate types, so a value of this enum cannot be passed where one of
     * theirs is expected.
     */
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
