/*
 * Wraps in-process broadcasts for two app events, login and a change of concern state, through
 * LocalBroadcastManager. A receiver registered here gets both actions and must tell them apart by
 * action; unregisterReceiver removes it from both.
 */
package com.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class AppBroadcasts {

    public static final String EXTRA_CONCERN = "extra_concern";

    public static final String ACTION_LOGIN = "broadcast_action_login";

    public static final String ACTION_CONCERN_CHANGED = "broadcast_action_concern_changed";

    public static void registerReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_LOGIN);
        intentFilter.addAction(ACTION_CONCERN_CHANGED);
        LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver,intentFilter);
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
    }

    public static boolean sendLogin(Context context, Intent intent) {
        // Copies the caller's intent so its extras travel with the broadcast without overwriting
        // the caller's own action.
        Intent localIntent = new Intent(intent);
        localIntent.setAction(ACTION_LOGIN);
        // The result is true only when at least one registered receiver matched.
        return LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
    }

    public static boolean sendConcernChanged(Context context, boolean concern) {
        Intent intent = new Intent();
        intent.setAction(ACTION_CONCERN_CHANGED);
        // Receivers read the boolean under EXTRA_CONCERN.
        intent.putExtra(EXTRA_CONCERN, concern);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
