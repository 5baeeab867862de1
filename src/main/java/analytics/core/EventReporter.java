/*
 * Implements EventSink as a lazily created singleton that forwards every report and query to
 * o.a(appContext). The first non-null context given to getInstance supplies the application
 * context kept for all later calls. Until then appContext stays null and is forwarded as null.
 */
package analytics.core;

import android.content.Context;

import com.umeng.analytics.pro.o;

import org.json.JSONObject;

import analytics.sdk.common.event.EventSink;

public class EventReporter implements EventSink {
    private static Context appContext;

    public static EventReporter getInstance(Context context) {
        // Once set, appContext is never replaced, so later contexts are ignored.
        if (appContext == null) {
            if (context != null)
                appContext = context.getApplicationContext();
        }
        return InstanceHolder.INSTANCE;
    }

    private EventReporter() {
    }

    /**
     * The holder delays creating the instance until the first getInstance call, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final EventReporter INSTANCE = new EventReporter();
    }

    @Override
    public void report(Object eventObj, int flag) {
        o.a(appContext).a(eventObj, flag);
    }

    @Override
    public void report(Object eventObj) {
        o.a(appContext).a(eventObj);
    }

    @Override
    public JSONObject getEventsSince(long xt) {
        return o.a(appContext).b(xt);
    }
}
