/*
 * Plain stand-in for the push SDK helper the home screens call (bind the logged-in user, unbind it
 * and clear its notifications on log out). No registry serves that SDK; this stand-in reports
 * nothing anywhere.
 */
package com.toolkit.push;

import android.content.Context;

/**
 * Ties push delivery to the logged-in user. The stand-in keeps no state and sends nothing.
 */
public class PushHelper {

    private PushHelper() {
    }

    /**
     * A logged-in user is ready: pushes are bound to that user.
     */
    public static void bindUser(Context context) {
    }

    /**
     * The user logged out: pushes are no longer bound to that user.
     */
    public static void unbindUser(Context context) {
    }

    /**
     * Removes the notifications already shown for the previous user.
     */
    public static void clearNotifications(Context context) {
    }
}
