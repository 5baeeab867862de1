/*
 * Plain stand-in for the Umeng analytics SDK's event manager (com.umeng.analytics.pro.o), which no
 * registry serves. Only the members the app calls; it reports nothing anywhere: events are dropped.
 */
package com.umeng.analytics.pro;

import android.content.Context;

import org.json.JSONObject;

/**
 * Takes events and drops them.
 */
public class o {

    private static final o INSTANCE = new o();

    private o() {
    }

    public static o a(Context context) {
        return INSTANCE;
    }

    /**
     * Drops the event.
     */
    public void a(Object event, int flag) {
    }

    /**
     * Drops the event.
     */
    public void a(Object event) {
    }

    /**
     * The events kept since the given time: always none.
     */
    public JSONObject b(long since) {
        return new JSONObject();
    }
}
