/*
 * Plain stand-in for an analytics wrapper the app calls (app.social.share.EventTracker), which no registry serves.
 * It forwards to the analytics stand-in and so reports nothing anywhere.
 */
package app.social.share;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Counts a custom event by its id.
 */
public class EventTracker {

    private EventTracker() {
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
