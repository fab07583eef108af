// Stand-in for the VPN library's app utilities: package, power and locale queries.
package com.signallab.lib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.signallab.lib.utils.model.AppInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AppUtil {
    public static int getIntVersionCode(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static boolean isScreenOn(Context ctx) {
        return ((PowerManager) ctx.getSystemService(Context.POWER_SERVICE)).isInteractive();
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isIgnoringBatteryOptimizations(Context ctx) {
        return ((PowerManager) ctx.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(ctx.getPackageName());
    }

    // True when the system prompt was opened (not when the user granted it)
    public static boolean requestIgnoreBatteryOptimization(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                    Uri.parse("package:" + activity.getPackageName())));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean isRTLDirection() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    // Installed apps that may use the network (request INTERNET), this app left out
    public static List<AppInfo> getAllAppInfo(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        List<AppInfo> list = new ArrayList<>();
        for (PackageInfo p : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            ApplicationInfo a = p.applicationInfo;
            if (a != null && !p.packageName.equals(ctx.getPackageName()) && p.requestedPermissions != null
                    && Arrays.asList(p.requestedPermissions).contains(Manifest.permission.INTERNET)) {
                list.add(new AppInfo(p.packageName, a.loadLabel(pm).toString(), pm.getApplicationIcon(a)));
            }
        }
        return list;
    }
}
