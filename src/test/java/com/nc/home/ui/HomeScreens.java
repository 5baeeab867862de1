/*
 * Static helpers shared by the home tests and the start command. They keep the running
 * BackendServer and ChatServer in static fields for a whole test class. The expected order of
 * calls is: startServers in BeforeClass, optionally splashSeen or login, then launch followed by
 * show, waitUntil for each condition, closeLaunched after each test, and stopServers in
 * AfterClass. texts turns a view tree into "id: text" lines, which showsText, the start command
 * and the tests' prefix checks all read.
 */
package com.nc.home.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.app.UserInfoRegister;
import com.core.bean.LoginResultBean;
import com.nc.home.R;
import com.nc.home.utils.HomeUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import api.ChatApiClient;
import tzy.viewpager.AutoScrollViewPager;
import backend.BackendServer;
import chat.ChatServer;

/**
 * What the home tests and the start command share: the stand-in servers, a stored user, the
 * launcher started through the real Application, waiting, and the texts a screen shows.
 */
public final class HomeScreens {

    /**
     * The client and master accounts the tests log in with. MASTER_PHONE leads to the
     * fortuneteller home, CLIENT_PHONE to the client home.
     */
    public static final String CLIENT_PHONE = "13800000001";
    public static final String MASTER_PHONE = "13900000001";
    public static final String PASSWORD = "123456";

    /**
     * Set by startServers and not cleared by stopServers. They stay null until the first start.
     */
    public static BackendServer server;
    public static ChatServer chat;

    private HomeScreens() {
    }

    /** Starts the backend and the chat server and points the app at them; call before the Application starts. */
    public static void startServers() throws Exception {
        // Port 0 lets each server pick a free port, so its URL is only known after it starts. The
        // backend property gets a trailing "/".
        server = BackendServer.start(0);
        System.setProperty("api_base_url", server.getBaseUrl() + "/");
        chat = new ChatServer();
        chat.start(0);
        // Links the two servers: the chat server's history store is the backend's addChatMessage.
        chat.setHistoryStore(server::addChatMessage);
        System.setProperty("chat_socket_url", chat.getUrl());
    }

    public static void stopServers() throws Exception {
        // If server.stop throws, the chat server stays up and both properties stay set.
        server.stop();
        chat.stop();
        System.clearProperty("api_base_url");
        System.clearProperty("chat_socket_url");
    }

    /**
     * Logs in through the app's API client and stores the account as the login screen leaves it.
     */
    public static void login(String phone, String password) {
        // blockingFirst waits for the first result. A failed login fails the calling test with the
        // server's message.
        LoginResultBean result = ChatApiClient.getInstance().login(phone, password, "start").blockingFirst();
        assertTrue(String.valueOf(result.message), result.success);
        new UserInfoRegister(RuntimeEnvironment.getApplication())
                .saveCredentials(phone, password, result.data.auth_token);
    }

    /** The three-page guide has been seen, so a start goes from loading straight to the home. */
    public static void splashSeen() {
        HomeUtils.markSplashShown(RuntimeEnvironment.getApplication());
    }

    /**
     * The manifest's launcher activity as the system would start it, created and started (the
     * loading screen is up and loading); show() takes it on to resumed and shown.
     */
    public static ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher is resolved from the manifest the way the system finds it, rather than
        // named here, and its class is then loaded by name for Robolectric.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        assertNotNull("no launcher activity", info);
        main.setComponent(new ComponentName(app, info.activityInfo.name));
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, main).create().start();
        // The static list keeps every controller until closeLaunched clears it.
        launched.add(controller);
        // The fragment transactions run: the loading screen is added and starts its load.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static final List<ActivityController<? extends Activity>> launched = new ArrayList<>();

    /** Closes the homes a test launched, so that no banner goes on scrolling into the next test. */
    public static void closeLaunched() {
        // Activities that are already destroyed are skipped. The others go through pause, stop and
        // destroy in lifecycle order.
        for (ActivityController<? extends Activity> controller : launched)
            if (!controller.get().isDestroyed())
                controller.pause().stop().destroy();
        launched.clear();
    }

    public static Activity show(ActivityController<? extends Activity> controller) {
        // postCreate finishes the creation that launch left open, then resume and visible attach
        // the window so views count as shown. Call it once per launched controller.
        return controller.postCreate(null).resume().visible().get();
    }

    /**
     * Runs the main looper, moving its clock on in small steps (io work finishes in between), until
     * the condition holds.
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        waitUntil(condition, null);
    }

    /** As waitUntil, saying on a time-out what the state was. */
    public static void waitUntil(Callable<Boolean> condition, Callable<String> state) throws Exception {
        // A 30-second wall-clock limit. The first idle runs whatever is already due, so a
        // condition that is true at once costs no sleep.
        long end = System.currentTimeMillis() + 30000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            // The time-out is checked only after a failed check, so the state message describes
            // the state that failed.
            assertTrue("timed out" + (state == null ? "" : ": " + state.call()), System.currentTimeMillis() < end);
            // The 10 ms real sleep lets background io threads progress, then the looper's clock
            // moves 50 ms so delayed posts come due. A post delayed 2000 ms needs about 40 rounds.
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** The fragment in the home activity's container. */
    public static Fragment current(Activity activity) {
        // Returns null when the container is empty, and tab() then throws NullPointerException.
        // home() checks the fragment type before it calls tab().
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The tab page shown by the home fragment. */
    public static Fragment tab(Activity activity, int index) {
        // Looks the tab up in the home fragment's child manager by the tag BaseHomeFragment.tabTag
        // gives. A tab not added yet gives null.
        return current(activity).getChildFragmentManager().findFragmentByTag(BaseHomeFragment.tabTag(index));
    }

    /** "id: text" of every TextView shown under the view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Visibility along the tree, so a screen can be read before its window is shown.
        if (view.getVisibility() != View.VISIBLE) {
            // Returning here skips the whole subtree, so children of a hidden group are never
            // listed even if they are VISIBLE themselves.
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out.
            if (text != null && text.length() > 0) {
                out.add(idName(view) + ": " + text);
            }
        } else if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            // Picture pagers (banners, the guide) have no text: their page count stands for them.
            PagerAdapter pages = view instanceof AutoScrollViewPager
                    ? ((AutoScrollViewPager) view).getSelfAdapter() : ((ViewPager) view).getAdapter();
            // A two-picture banner reads "banner: 2 pages". AutoScrollViewPager counts through
            // getSelfAdapter, plain pagers through their own adapter.
            out.add(idName(view) + ": " + pages.getCount() + " pages");
        }
        // Pagers are still walked into as ViewGroups, and children are visited depth-first in
        // child order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    static String idName(View view) {
        // A view without an id prints "-". An id with no resource entry prints "#" and the id in
        // hex.
        if (view.getId() == View.NO_ID) {
            return "-";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "#" + Integer.toHexString(view.getId());
        }
    }

    /** Whether some shown TextView under the view has this text. */
    public static boolean showsText(View root, String text) {
        for (String line : texts(root)) {
            // Matches the line's end, so text must be a view's whole text or the part after a ": "
            // inside it. A pager matches "N pages".
            if (line.endsWith(": " + text)) {
                return true;
            }
        }
        return false;
    }
}
