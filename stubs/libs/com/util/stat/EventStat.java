/*
 * Plain stand-in for an analytics wrapper the app calls (com.util.stat.EventStat), which no registry serves.
 * It forwards to the analytics stand-in and so reports nothing anywhere.
 */
package com.util.stat;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Counts a custom event by its id.
 */
public class EventStat {

    private EventStat() {
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
