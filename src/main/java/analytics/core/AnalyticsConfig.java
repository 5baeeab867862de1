/*
 * Holds process-wide SDK settings and cached identifiers as static fields that other classes read
 * and set directly. The device ID and SDK type getters fill their cache from C.a(context) on first
 * use. The package-private setters update the cache and also pass the value to C.a(context).
 * Device and system info calls go straight to DeviceInfo and are not cached.
 */
package analytics.core;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.pro.C;

import analytics.sdk.common.SdkGlobals;
import analytics.sdk.common.device.DeviceInfo;

public class AnalyticsConfig
{
    /**
     * SDK version
     */
    public static final String[] versions =
            { "1.5.4", "1.5.4+000" };
    
    public static String appSecret = null;
    
    public static String appChannel = null;
    
    /**
     * Starts null, and getLocation returns this array itself rather than a copy.
     */
    static double location[] = null;

    
    public static boolean dplusEnabled = false;

    private static String cachedToken = null;

    private static String sessionId = null;

    private static String deviceId = null;
    
    private static int sdkType = 0;
    
    /**
     * 30000 ms is 30 seconds.
     */
    public static long sessionTimeoutMs = 30000l;
    
    public static boolean autoTrack = true;

    
    public static String appName = "";

    
    public static String platformName = "";

    
    public static boolean enableCrashReport = true;


    public static String getDeviceInfo(Context context)
    {
        return DeviceInfo.getDeviceInfo(context);
    }

    public static String getDeviceId(Context context)
    {
        // A null or empty cache triggers a read, so an empty result is read again on the next
        // call.
        if (TextUtils.isEmpty(deviceId))
        {
            deviceId = C.a(context).c();
        }
        return deviceId;
    }

    public static int getSdkType(Context context)
    {
        // 0 stands for not yet loaded, so if C returns 0 the read is repeated on every call.
        if (sdkType == 0)
        {
            sdkType = C.a(context).d();
        }
        return sdkType;
    }

    static void setSessionId(String id)
    {
        sessionId = id;
    }

    public static String getSystemInfo(Context context)
    {
        return DeviceInfo.getSystemInfo(context);
    }

    
    public static double[] getLocation()
    {
        return location;
    }

    /**
     * The cache is updated before the value is handed to C.a(context).
     */
    static void setSdkType(Context context, int sdkType)
    {
        AnalyticsConfig.sdkType = sdkType;
        C.a(context).a(sdkType);
    }

    static void setSecretKey(Context context, String secretKey)
    {
        // A null or empty key only logs an error and changes no state.
        if (TextUtils.isEmpty(secretKey) == false)
        {
            AnalyticsConfig.deviceId = secretKey;
            C.a(context).a(AnalyticsConfig.deviceId);
        }
        else
        {
            SdkGlobals.logger.print("MobclickAgent.setSecret\u65b9\u6cd5\u53c2\u6570secretkey\u4e0d\u80fd\u4e3anull\uff0c\u4e5f\u4e0d\u80fd\u4e3a\u7a7a\u5b57\u7b26\u4e32\u3002|secretkey\u53c2\u6570\u5fc5\u987b\u662f\u975e\u7a7a \u5b57\u7b26\u4e32\u3002",
                    0, "\\|");
        }
    }
}
