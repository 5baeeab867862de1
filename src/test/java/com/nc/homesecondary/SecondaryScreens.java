/*
 * Shared static helpers for the Robolectric screen tests. A test class starts the backend in
 * @BeforeClass, whose address reaches the app through system properties. A test then logs in by
 * writing credentials directly, asks RouteNavigator to navigate and turns the starts the app
 * recorded into built screens with started or startedForResult. waitUntil lets asynchronous loads
 * finish. server, details and orderStart are overwritten by each call and shared by every test in
 * a class.
 */
package com.nc.homesecondary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common.RouteNavigator;
import com.common.app.UserInfoRegister;
import com.nc.fortuneteller.ui.FortunetellerDetailsActivity;
import com.nc.homesecondary.ui.pay.OrderActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import backend.BackendServer;

/** What the order and pay screen tests share: the stand-in backend, a logged-in user, waiting, started screens. */
public final class SecondaryScreens {

    public static final String CLIENT_PHONE = "13800000001";
    public static final String MASTER_PHONE = "13900000001";

    public static BackendServer server;

    private SecondaryScreens() {
    }

    /** Starts the backend and points the app at it; call before the Application starts. */
    public static void startBackend() throws Exception {
        // The port is left to BackendServer.start(0); the real address and port are always read
        // back from server afterwards.
        server = BackendServer.start(0);
        // The trailing slash lets relative API paths be joined onto the base url.
        System.setProperty("api_base_url", server.getBaseUrl() + "/");
        // no chat server here: screens that open a chat get a local address that refuses the socket
        System.setProperty("chat_socket_url", "ws://127.0.0.1:" + server.getPort() + "/chat");
    }

    public static void stopBackend() {
        server.stop();
        System.clearProperty("api_base_url");
        System.clearProperty("chat_socket_url");
    }

    /** Logs the seeded account in as the login screen would leave it: credentials and user type. */
    public static String login(String phone, int type) {
        // The token belongs to the backend's seeded account, so the screens' requests authenticate
        // without a login screen being shown.
        String token = server.tokenOf(phone);
        UserInfoRegister userInfo = new UserInfoRegister(RuntimeEnvironment.getApplication());
        userInfo.saveCredentials(phone, "123456", token);
        userInfo.edit().setType(type).commit();
        return token;
    }

    /** The details screen of the last {@link #orderFromDetails} and its start of the order screen. */
    public static FortunetellerDetailsActivity details;
    /**
     * Kept so a test can later pass the order screen's result back to details with deliverResult.
     */
    public static ShadowActivity.IntentForResult orderStart;

    /** The client orders m01's first service from its details; the order screen opens for a result, loaded. */
    public static OrderActivity orderFromDetails() throws Exception {
        login(CLIENT_PHONE, 0);
        RouteNavigator.openFortunetellerDetails(RuntimeEnvironment.getApplication(), "m01", "1");
        details = started(FortunetellerDetailsActivity.class);
        // A filled-in name shows the details have loaded from the backend before the chat button
        // is pressed.
        waitUntil(() -> text(details, com.nc.fortuneteller.R.id.tvName).length() > 0);
        details.findViewById(com.nc.fortuneteller.R.id.chat).performClick();
        // The chat button opens a services dialog, and that dialog's pay button starts the order
        // screen for a result.
        Dialog services = ShadowDialog.getLatestDialog();
        services.findViewById(com.nc.fortuneteller.R.id.pay).performClick();
        orderStart = startedForResult(details, OrderActivity.class, 1);
        // Robolectric only records the start, so the order screen exists only once it is built
        // here from the captured intent.
        final OrderActivity order = Robolectric.buildActivity(OrderActivity.class, orderStart.intent).setup().get();
        // The total is read as loaded once it starts with ¥.
        waitUntil(() -> text(order, R.id.order_total_info).startsWith("¥"));
        return order;
    }

    /** Idles the main looper (letting io work finish in between) until the condition holds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The 30-second deadline is checked only between polls, so one slow call of the condition
        // is not cut short.
        long end = System.currentTimeMillis() + 30000;
        // Idles once before the first check so that work already posted runs.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The sleep gives background threads time to post their results before the looper is
            // idled again.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The next start of the given screen the app asked for (earlier starts of other screens are passed over). */
    public static Intent nextStarted(Class<? extends Activity> type) {
        Intent intent;
        // Each call pops one recorded start, so starts of other screens are thrown away rather
        // than kept for later calls.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Fails once the recorded starts run out without a match.
            assertNotNull("no " + type.getSimpleName() + " started", intent);
        } while (!type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** That screen, built from the intent it was started with and shown. */
    public static <T extends Activity> T started(Class<T> type) {
        return Robolectric.buildActivity(type, nextStarted(type)).setup().get();
    }

    /**
     * The next start of the given screen for a result (waiting for it; other starts are passed over),
     * checked for its request code.
     */
    public static ShadowActivity.IntentForResult startedForResult(Activity caller, Class<? extends Activity> type, int requestCode) throws Exception {
        // The one-element array lets the lambda hand the match out, because captured locals must
        // be effectively final.
        final ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> {
            ShadowActivity.IntentForResult next;
            // Drains the caller's recorded for-result starts on every poll, and non-matching ones
            // are dropped.
            while ((next = shadowOf(caller).getNextStartedActivityForResult()) != null) {
                if (type.getName().equals(next.intent.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        // Checked after the wait, so a wrong request code fails here rather than as a timeout.
        assertEquals(requestCode, found[0].requestCode);
        return found[0];
    }

    /** Hands the result the finished screen set back to its caller, as the system would. */
    public static void deliverResult(Activity caller, ShadowActivity.IntentForResult started, Activity finished) {
        // The screen must already have called finish(); its result code and data are then read
        // from its shadow and passed to the caller's onActivityResult.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The text of the view with the given id in the row at position (null while not laid out). */
    public static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // findViewHolderForAdapterPosition gives null until the row is laid out, which lets this
        // serve as a waitUntil condition.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
