/*
 * Plain stand-in for the Umeng analytics SDK's Dplus dispatcher (analytics.core.DplusDispatcher in
 * the app's copy of the SDK), which no registry serves. Only the members the app calls; it reports
 * nothing anywhere: events and pages are dropped, properties are kept in memory.
 */
package analytics.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Receives the Dplus API calls.
 */
public class DplusDispatcher {

    private static final DplusDispatcher INSTANCE = new DplusDispatcher();

    private final JSONObject properties = new JSONObject();
    private final List<String> propertyKeys = new ArrayList<>();

    private DplusDispatcher() {
    }

    public static DplusDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * Drops the event.
     */
    public void trackEvent(Context context, String eventId, Map<String, Object> properties) {
    }

    /**
     * Drops the page start.
     */
    public void onPageStart(Context context, String pageName) {
    }

    /**
     * Drops the page end.
     */
    public void onPageEnd(Context context, String pageName) {
    }

    /**
     * Nothing is kept to send.
     */
    public void flush(Context context) {
    }

    /**
     * A copy of the properties set so far.
     */
    public synchronized JSONObject getSuperProperties(Context context) {
        try {
            return new JSONObject(properties.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * No user profile is kept: null.
     */
    public String getUserProfileId(Context context) {
        return null;
    }

    public synchronized void setProperty(Context context, String key, Object value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            // Keys are not null here; a bad value is ignored.
        }
    }

    public synchronized Object getProperty(Context context, String key) {
        return properties.opt(key);
    }

    public synchronized void setPropertyKeys(Context context, List<String> keys) {
        propertyKeys.clear();
        if (keys != null) {
            propertyKeys.addAll(keys);
        }
    }

    public synchronized void setProperties(Context context, JSONObject values) {
        if (values == null) {
            return;
        }
        Iterator<String> keys = values.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            setProperty(context, key, values.opt(key));
        }
    }

    /**
     * No session is kept.
     */
    public void startSession(Context context) {
    }
}
