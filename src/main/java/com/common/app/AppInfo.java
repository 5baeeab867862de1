/*
 * Holds process-wide app settings in static fields that init fills, and looks up version data and
 * overridable settings on demand. Until init runs, the id and package getters return null and both
 * mode flags read false. UserInfoRegister reads isTestMode when it is built to pick its
 * preferences file, so init must come first. Version lookups ask the PackageManager on every call
 * and return null or -1 when the name is blank or unknown.
 */
package com.common.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {

    private static String appId;
    private static String channel;
    private static String packageName;
    private static boolean debugMode;
    private static boolean testMode;

    public static boolean isTestMode() {
        return testMode;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void init(Context context, String appId, boolean testMode, boolean debugMode) {
        AppInfo.appId = appId;
        // Channel and package name are fixed strings; they are not read from the context or from
        // the caller.
        channel = "android";
        packageName = "com.garlelio.prinonia";
        AppInfo.testMode = testMode;
        AppInfo.debugMode = debugMode;
    }

    /**
     * 应用设置：字符串资源里是默认值，同名的系统属性可以覆盖它（如 api_base_url、chat_socket_url、h5_base_url）
     */
    public static String getSetting(Context context, int resId, String name) {
        return System.getProperty(name, context.getString(resId));
    }

    public static String getVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    public static String getVersionName(Context context, String packageName) {
        // Blank means null, empty or only whitespace, so " " yields null without asking the
        // PackageManager.
        if (isBlank(packageName))
            return null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info != null ? info.versionName : null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    public static int getVersionCode(Context context, String packageName) {
        // -1 marks every failure: a blank name, a missing PackageInfo or an unknown package.
        if (isBlank(packageName))
            return -1;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info != null ? info.versionCode : -1;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    private static boolean isBlank(String src) {
        if (src == null)
            return true;
        final int size = src.length();
        for (int i = 0; i < size; ++i) {
            char c = src.charAt(i);
            if (!Character.isWhitespace(c))
                return false;
        }
        return true;
    }

    public static final String getPackageName() {
        return packageName;
    }

    public static final String getAppId() {
        return appId;
    }

    public static final String getChannel() {
        return channel;
    }
}
