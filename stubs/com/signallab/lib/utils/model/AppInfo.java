// Stand-in for the VPN library's installed-app record.
package com.signallab.lib.utils.model;

import android.graphics.drawable.Drawable;

public class AppInfo {
    public final String packageName;
    public final String appName;
    public final Drawable icon;

    public AppInfo(String packageName, String appName, Drawable icon) {
        this.packageName = packageName;
        this.appName = appName;
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getIcon() {
        return icon;
    }
}
