/*
 * Answers questions through the package manager: this app's versionName, and whether either map
 * package in the constants is installed. Each call asks getPackageInfo and treats
 * NameNotFoundException as the answer, not as an error to pass on.
 */
package com.telleren.palmcartreasure.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about this app and the navigation apps installed beside it.
 */
public class AppUtils {

    /**
     * Baidu Map, opened through baidumap:// URIs.
     */
    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
    /**
     * AMap (Gaode), opened through androidamap:// URIs.
     */
    private static final String AMAP_PACKAGE = "com.autonavi.minimap";

    private AppUtils() {
    }

    /**
     * The versionName of this app, or "" when the package manager cannot tell.
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // The manifest may give no versionName, so callers always get a String.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * True when the Baidu Map package is found on this device.
     */
    public static boolean isBaiduMapInstalled(Context context) {
        return isInstalled(context, BAIDU_MAP_PACKAGE);
    }

    public static boolean isAmapInstalled(Context context) {
        return isInstalled(context, AMAP_PACKAGE);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra package details; only whether the lookup throws is used.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
