/*
 * Stand-in for the analytics SDK's event helper (core.analytics.event.EventTracker), which no
 * registry serves. Only the member the app calls; it reports nothing anywhere.
 */
package core.analytics.event;

import android.content.Context;

/**
 * Custom analytics events with a label.
 */
public class EventTracker {

    /**
     * Counts one occurrence of the event eventId with the given label; here nothing is recorded.
     */
    public static void track(Context context, String eventId, String label) {
    }
}
