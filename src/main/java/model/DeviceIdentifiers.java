/*
 * Carries the identifiers of a device and its install: serial, Android ID, installer name, session
 * id, advertising id and IMEI. StoreAdapter.requestPurchases takes it alongside a purchase. Fields
 * are set and read unchanged, and any left unset read as null.
 */
package model;

import app.billing.common.json.JsonModel;

public class DeviceIdentifiers extends JsonModel {
    private String serial;
    private String androidId;
    private String installerName;
    private String sessionId;
    private String advertisingId;

    /**
     * Identifier type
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

    /**
     * An ordinary instance field like those above, despite sitting after the nested enum; it reads
     * null until setImei is called.
     */
    private String imei;

    public String getSerial() {
        return serial;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getInstallerName() {
        return installerName;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public String getImei() {
        return imei;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setInstallerName(String installerName) {
        this.installerName = installerName;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
