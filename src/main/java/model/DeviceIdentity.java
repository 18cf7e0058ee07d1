/*
 * Small mutable record of a device id, manufacturer, OS version and brand, each a String stored by
 * its setter and returned by its getter without change; it overlaps DeviceDetails in manufacturer
 * and OS version but shares no code with it.
 */
package model;

import app.billing.common.json.JsonModel;

public class DeviceIdentity extends JsonModel {
    private String deviceId;
    private String manufacturer;
    private String osVersion;
    private String brand;

    public String getDeviceId() {
        return deviceId;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getBrand() {
        return brand;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
