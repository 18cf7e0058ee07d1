/*
 * Plain holder for three strings describing an app: package name, version name and display name.
 * Each is set and read through its own accessor with no checks, so any value, including null, is
 * kept as given.
 */
package model;

import app.billing.common.json.JsonModel;

/**
 * Information about current app
 *
 */
public class AppInfo extends JsonModel {
    private String packageName;
    private String versionName;
    private String appName;

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getAppName() {
        return appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
