/*
 * Plain stand-in for the Umeng analytics SDK's event interface (analytics.sdk.common.event.EventSink
 * in the app's copy of the SDK), which no registry serves. Only the members the app implements; it
 * reports nothing anywhere.
 */
package analytics.sdk.common.event;

import org.json.JSONObject;

/**
 * Takes analytics events.
 */
public interface EventSink {
    void report(Object event, int flag);

    void report(Object event);

    JSONObject getEventsSince(long since);
}
