/*
 * Stand-in for the push SDK's device helper (com.toolkit.device.DeviceInfo), which no registry
 * serves. Only the member the app calls; it reports nothing anywhere.
 */
package com.toolkit.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The id the app sends as registrationId when logging in: ANDROID_ID, or else a random id kept in
 * the app's preferences.
 */
public class DeviceInfo {

    private static final String PREFS = "device_info";
    private static final String KEY_ID = "device_id";

    private DeviceInfo() {
    }

    public static String getDeviceId(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }
}
