/*
 * Collects the running device's identity and environment into a request body and turns it into
 * JSON text. buildDeviceInfoJson is the entry point: it fills a fresh instance from
 * android.os.Build, PlatformUtils and SdkConfig. It then serializes through toJsonObject,
 * inherited from HttpRequestBody. Every field is a String, and the getters and setters hold no
 * logic.
 */
package app.billing;

import android.content.Context;
import android.os.Build;

import app.billing.common.http.HttpRequestBody;
import app.platform.PlatformUtils;

/**
 * Device environment information model class
 *
 */
public class DeviceInfo extends HttpRequestBody {
    private String deviceId;
    private String manufacturer;
    private String apiLevel;
    private String deviceModel;
    private String product;
    private String locale;
    private String packageName;
    private String timezone;
    private String sdkVersion;

    /**
     * The Context is needed only for the Android id; the other values come from static sources.
     * Each call builds a new instance, so calls share no state.
     */
    public static String buildDeviceInfoJson(Context context) {
        DeviceInfo info = new DeviceInfo();
        info.setDeviceId(PlatformUtils.getAndroidId(context));
        info.setManufacturer(Build.MANUFACTURER);
        info.setDeviceModel(Build.MODEL);
        // SDK_INT is an int, so concatenating it with an empty string turns, for example, 33 into
        // "33" to fit the String field.
        info.setApiLevel("" + Build.VERSION.SDK_INT);
        info.setProduct(Build.PRODUCT);
        info.setLocale(PlatformUtils.getLocale());
        info.setPackageName(PlatformUtils.getPackageName());
        info.setTimezone(PlatformUtils.getTimezone());
        info.setSdkVersion(SdkConfig.sdkVersion);
        // Returns JSON text rather than the object; the key names come from
        // HttpRequestBody.toJsonObject, not from this method.
        return info.toJsonObject().toString();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getApiLevel() {
        return apiLevel;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getProduct() {
        return product;
    }

    public String getLocale() {
        return locale;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setApiLevel(String apiLevel) {
        this.apiLevel = apiLevel;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
