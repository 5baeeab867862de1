/*
 * Plain stand-in for the Umeng common SDK's logger (written e_2 in the app), which no registry
 * serves. Only the member the app calls; it reports nothing anywhere: messages are dropped.
 */
package com.umeng.commonsdk.statistics.common;

/**
 * Debug log of the SDK; drops every message.
 */
public class e_2 {

    private e_2() {
    }

    /**
     * Drops the message.
     */
    public static void b(String message) {
    }
}
