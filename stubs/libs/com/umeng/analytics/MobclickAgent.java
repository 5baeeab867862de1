/*
 * Plain stand-in for the Umeng analytics SDK's MobclickAgent, which no registry serves. Only the
 * members the app calls; it reports nothing anywhere: events are dropped.
 */
package com.umeng.analytics;

import android.content.Context;

/**
 * Custom-event entry point of the analytics SDK. The stand-in keeps no data and sends nothing.
 */
public class MobclickAgent {

    private MobclickAgent() {
    }

    /**
     * Counts an event by its id.
     */
    public static void onEvent(Context context, String eventId) {
    }

    /**
     * Counts an event by its id with one label.
     */
    public static void onEvent(Context context, String eventId, String label) {
    }
}
