/*
 * Plain stand-in for an analytics wrapper the app calls (com.toolkit.stats.StatsAgent), which no registry serves.
 * It forwards to the analytics stand-in and so reports nothing anywhere.
 */
package com.toolkit.stats;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Counts a custom event by its id.
 */
public class StatsAgent {

    private StatsAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
