/*
 * Plain stand-in for the Umeng analytics SDK's device helper (analytics.sdk.common.device.DeviceInfo
 * in the app's copy of the SDK), which no registry serves. Only the members the app calls; it
 * reports nothing anywhere.
 */
package analytics.sdk.common.device;

import android.content.Context;
import android.os.Build;

/**
 * Describes the device and its system.
 */
public class DeviceInfo {

    private DeviceInfo() {
    }

    /**
     * The device's maker and model.
     */
    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The Android version.
     */
    public static String getSystemInfo(Context context) {
        return "Android " + Build.VERSION.RELEASE;
    }
}
