package com.nc.home;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nc.home.ui.HomeScreens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command, not a test of the suite (its name does not end in Test):
 * {@code mvn -q test -Dtest=StartApp [-DstartUser=phone:password]}.
 * <p>
 * Starts the stand-in backend and chat server, logs the optional user in through the app's API
 * client, launches the manifest's launcher through the real Application and prints what each
 * screen shows (its shown texts with their view ids): the loading screen, the guide on a first
 * start, then the home of the user's type once its first tab has loaded its data.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @BeforeClass
    public static void servers() throws Exception {
        // BeforeClass, so the servers run for the whole class and are up before the test launches
        // anything.
        HomeScreens.startServers();
        System.out.println("backend " + HomeScreens.server.getBaseUrl() + ", chat " + HomeScreens.chat.getUrl());
    }

    @AfterClass
    public static void stop() throws Exception {
        HomeScreens.stopServers();
    }

    @Test
    public void start() throws Exception {
        // A missing or blank property gives an empty string, so nobody logs in and the app starts
        // as a guest.
        String user = System.getProperty("startUser", "").trim();
        if (!user.isEmpty()) {
            // A limit of 2 keeps colons inside the password: "a:b:c" gives phone "a" and password
            // "b:c", and a value with no colon gives an empty password.
            String[] account = user.split(":", 2);
            HomeScreens.login(account[0], account.length > 1 ? account[1] : "");
            System.out.println("user " + account[0] + " logged in");
        }

        // launch leaves the activity created and started, so the print below shows the loading
        // screen before the activity is resumed.
        ActivityController<? extends Activity> controller = HomeScreens.launch();
        final Activity activity = controller.get();
        print("loading screen", activity);
        HomeScreens.show(controller);

        // The guide lives under the container's fragment, so the wait also stops when a visible
        // guide pager shows up while that fragment is still the loading screen.
        HomeScreens.waitUntil(() -> !(HomeScreens.current(activity) instanceof com.nc.home.ui.LoadingParentFragment)
                || guide(activity) != null);
        ViewPager guide = guide(activity);
        if (guide != null) {
            print("guide, page 1 of " + guide.getAdapter().getCount(), activity);
            // Jumps to the last page without animation. Every attached page view is then clicked,
            // so the last page gets its tap whatever its child index is.
            guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
            HomeScreens.waitUntil(() -> guide.getChildCount() > 0);
            for (int i = 0; i < guide.getChildCount(); i++) {
                guide.getChildAt(i).performClick();
            }
            System.out.println("(the last guide page tapped)");
        }

        // Done once the container no longer holds the loading screen and tab 0's recyclerview
        // adapter reports at least two items.
        HomeScreens.waitUntil(() -> {
            Fragment first = HomeScreens.current(activity) instanceof com.nc.home.ui.LoadingParentFragment
                    ? null : HomeScreens.tab(activity, 0);
            View list = first == null || first.getView() == null ? null : first.getView().findViewById(R.id.recyclerview);
            return list != null && ((RecyclerView) list).getAdapter() != null && ((RecyclerView) list).getAdapter().getItemCount() > 1;
        });
        // A little more time for the rest of the first tab (its images and the other sections).
        final long until = System.currentTimeMillis() + 1000;
        // The condition only checks wall time, so waitUntil keeps driving the looper for about one
        // more second.
        HomeScreens.waitUntil(() -> System.currentTimeMillis() > until);
        print("home", activity);
        // ShadowDialog keeps every dialog that was shown. Only those still showing are printed,
        // each from its own decor view.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog over the home");
                for (String line : HomeScreens.texts(dialog.getWindow().getDecorView())) {
                    System.out.println(line);
                }
            }
        }
    }

    /**
     * null unless the view is a ViewPager that is shown. The caller uses this both as a wait
     * condition and to skip the guide step.
     */
    static ViewPager guide(Activity activity) {
        View pager = activity.findViewById(R.id.viewpager);
        return pager instanceof ViewPager && pager.isShown() ? (ViewPager) pager : null;
    }

    /**
     * The header names the container fragment's simple class, or "-" when the container is empty.
     */
    static void print(String screen, Activity activity) {
        Fragment shown = HomeScreens.current(activity);
        System.out.println("== " + screen + " (" + (shown == null ? "-" : shown.getClass().getSimpleName()) + ")");
        for (String line : HomeScreens.texts(activity.getWindow().getDecorView())) {
            System.out.println(line);
        }
    }
}
