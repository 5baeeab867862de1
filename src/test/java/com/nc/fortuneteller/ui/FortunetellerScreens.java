/*
 * Helpers for the fortuneteller screen tests. The backend is delegated to SecondaryScreens, and
 * its handle is kept in a static field the tests read. Tests go in a fixed order: start the
 * backend in BeforeClass, navigate, take the screen with started, poll with waitUntil, and stop
 * the backend in AfterClass.
 */
package com.nc.fortuneteller.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nc.homesecondary.SecondaryScreens;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.BackendServer;

/** What the fortuneteller screen tests share: the stand-in backend, waiting, started screens. */
final class FortunetellerScreens {

    /**
     * Set by startBackend; null until then.
     */
    static BackendServer server;

    private FortunetellerScreens() {
    }

    /** Starts the backend and points the app at it; call before the Application starts. */
    static void startBackend() throws Exception {
        SecondaryScreens.startBackend();
        server = SecondaryScreens.server;
    }

    static void stopBackend() {
        SecondaryScreens.stopBackend();
    }

    /** Idles the main looper (letting io work finish in between) until the condition holds. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        // Idles once before the first check, so work already posted to the main thread is applied
        // even if the condition holds at once.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Sleeping before idling gives other threads time to post their results; the loop
            // fails after thirty seconds.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The screen the app asked to start last, built from that intent and shown. */
    static <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        // Fails if the next recorded start targets another class; the intent is consumed either
        // way.
        assertTrue(intent.toString(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of the view with the given id in the row at position (null while not laid out). */
    static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null while the row has no view holder, for example before layout, which lets callers use
        // it as a wait condition.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
