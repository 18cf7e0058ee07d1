/*
 * Mutable record of ten descriptive string properties of a device: SDK version, OS name and
 * version, build and boot ids, a serial hash, model, manufacturer, locale and screen size. Each
 * setter stores its argument as is and each getter returns it; nothing is derived, validated or
 * defaulted here, so any property left unset reads as null.
 */
package model;

import app.billing.common.json.JsonModel;

/**
 * Device description model
 */
public class DeviceDetails extends JsonModel {
    private String sdkVersion;
    private String osName;
    private String osVersion;
    private String buildId;
    private String bootId;
    /**
     * Holds whatever string the caller sets; no hashing of a serial is done in this class.
     */
    private String serialHash;
    private String deviceModel;
    private String manufacturer;
    private String locale;
    /**
     * Kept as one free-form string; no width and height split or format is enforced.
     */
    private String screenSize;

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

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public String getOsName() {
        return osName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBootId(String bootId) {
        this.bootId = bootId;
    }

    public String getBootId() {
        return bootId;
    }

    public void setSerialHash(String serialHash) {
        this.serialHash = serialHash;
    }

    public String getSerialHash() {
        return serialHash;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getLocale() {
        return locale;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public String getScreenSize() {
        return screenSize;
    }
}
