/*
 * Helpers the login tests share, all used on Robolectric's main thread. startBackend and
 * stopBackend wrap SecondaryScreens and expose its server, so tests can read back issued codes.
 * Because network replies arrive on other threads, waitUntil alternates short sleeps with
 * main-looper idling until a condition holds. host and startedFrom reproduce how the app opens
 * login: a bare activity asks for the screen, then the requested LoginActivity is built from that
 * intent. Fragments are found by their class-name tag, and picker wheels can be found, turned and
 * searched by label.
 */
package com.nc.user.ui.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.nc.homesecondary.SecondaryScreens;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** What the user screen tests share: the stand-in backend, waiting, the login screen as the app opens it. */
final class UserScreens {

    /**
     * An account the backend accepts with this password, as LoginJobTest's successful login shows.
     */
    static final String PHONE = "13800000001";
    static final String PASSWORD = "123456";

    /**
     * Set by startBackend; null until then.
     */
    static BackendServer server;

    private UserScreens() {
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
        // A 30-second deadline per wait.
        long end = System.currentTimeMillis() + 30000;
        // Runs already-due work once, so a condition that holds right away returns without
        // sleeping.
        idle();
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The sleep gives background threads time to deliver replies before the next idle.
            Thread.sleep(10);
            idle();
        }
    }

    /** Runs what is due on the main looper, including the bindings' next frame. */
    static void idle() {
        // Moves the main looper's clock ahead 20 ms and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    static Activity host() {
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The activity the host asked for with startActivityForResult, built from that intent and shown. */
    static LoginActivity startedFrom(Activity host) {
        // This removes the request from the shadow's queue, so each started screen can be taken
        // only once.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("no screen started", started);
        Intent intent = started.intent;
        assertTrue(intent.toString(), intent.getComponent().getClassName().equals(LoginActivity.class.getName()));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        // Finds a fragment only when it was added with its full class name as the tag; otherwise
        // returns null.
        return (T) manager.findFragmentByTag(type.getName());
    }

    static <T extends Fragment> T shown(LoginActivity activity, Class<T> type) throws Exception {
        waitUntil(() -> {
            T f = fragment(activity.getSupportFragmentManager(), type);
            // Resumed with a view, so its binding is ready to use.
            return f != null && f.isResumed() && f.getView() != null;
        });
        return fragment(activity.getSupportFragmentManager(), type);
    }

    static void type(TextView view, String text) {
        // setText notifies the view's text watchers, as typing would.
        view.setText(text);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The picker's wheels inside a dialog's view, left to right. */
    static List<NumberPicker> wheels(View root) {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(root, wheels);
        return wheels;
    }

    /**
     * Depth first in child order; a NumberPicker is itself a ViewGroup, so the first branch keeps
     * its inner views out of the list.
     */
    private static void collect(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Turns a wheel to the item at position, as a fling would (its listener hears the change). */
    static void pick(NumberPicker wheel, int position) throws Exception {
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        // True as the second argument makes the change reach the wheel's value-change listener.
        set.invoke(wheel, position, true);
    }

    /** The position of the item with this label on a wheel. */
    static int position(NumberPicker wheel, String label) {
        String[] labels = wheel.getDisplayedValues();
        for (int i = 0; i < labels.length; i++) {
            // Exact match; the first match wins.
            if (labels[i].equals(label)) {
                return i;
            }
        }
        throw new AssertionError(label + " not on the wheel");
    }
}
