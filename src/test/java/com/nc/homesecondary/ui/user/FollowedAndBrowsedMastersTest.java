/*
 * Exercises two list screens of the user section under Robolectric, against a backend started once
 * for the class. The first test follows a master through the API with a client token, opens the
 * followed list through RouteNavigator, checks its single row, and checks that tapping the row
 * starts the master details screen. The second writes a recent-browse row straight into the Room
 * cache, opens the recent list, clears it from the menu, and waits until both the adapter and the
 * store are empty. Loads and disk writes finish off the test thread, so every check polls with
 * waitUntil.
 */
package com.nc.homesecondary.ui.user;

import static com.nc.homesecondary.SecondaryScreens.CLIENT_PHONE;
import static com.nc.homesecondary.SecondaryScreens.login;
import static com.nc.homesecondary.SecondaryScreens.nextStarted;
import static com.nc.homesecondary.SecondaryScreens.rowText;
import static com.nc.homesecondary.SecondaryScreens.started;
import static com.nc.homesecondary.SecondaryScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.common.RouteNavigator;
import com.common.db.DaoProvider;
import com.common.db.entity.RecentBrowse;
import com.common.db.repository.RecentBrowseCache;
import com.common.db.repository.RecentBrowseDataSource;
import com.nc.fortuneteller.ui.FortunetellerDetailsActivity;
import com.nc.homesecondary.R;
import com.nc.homesecondary.SecondaryScreens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import api.ChatApiClient;

/** The masters the user follows (from the stand-in) and the ones recently browsed (from Room). */
@RunWith(RobolectricTestRunner.class)
public class FollowedAndBrowsedMastersTest {

    /**
     * Starts the shared backend once for the whole class, because login, follow and the list loads
     * all call it.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        SecondaryScreens.startBackend();
    }

    /**
     * Stops the backend after the last test so the next test class can start its own.
     */
    @AfterClass
    public static void stopBackend() {
        SecondaryScreens.stopBackend();
    }

    @Test
    public void followedMastersListShowsTheStandInsFollows() throws Exception {
        // The second argument is the user type; 0 is used for the client here.
        String token = login(CLIENT_PHONE, 0);
        // Follows one master before the screen opens, so the list that loads on start has exactly
        // one row; blockingFirst waits for the response.
        assertTrue(ChatApiClient.getInstance().followMaster(token, "m02").blockingFirst().success);

        RouteNavigator.openConcerned(RuntimeEnvironment.getApplication());
        // RouteNavigator only starts an intent; started returns the activity that Robolectric
        // builds for it.
        ConcernedActivity activity = started(ConcernedActivity.class);
        final ConcernedFragment list = (ConcernedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Waits for both the loaded flag and a bound first row, because the row can be bound after
        // isLoaded turns true and reading it earlier gives null.
        waitUntil(() -> list.isLoaded() && rowText(list.recyclerView, 0, R.id.name) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("明心居士", rowText(list.recyclerView, 0, R.id.name));

        // Taps the row's item view; nextStarted then checks that the next started activity is the
        // details screen.
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        nextStarted(FortunetellerDetailsActivity.class);
    }

    @Test
    public void clearingRecentBrowseEmptiesIt() throws Exception {
        RecentBrowseCache cache = DaoProvider.provideRecentBrowseRepository(RuntimeEnvironment.getApplication());
        RecentBrowse recent = new RecentBrowse("m01");
        recent.masterName = "玄真子";
        recent.browseTime = new Date();
        // Saving runs on the disk executor, so the row cannot be counted yet when save returns;
        // waiting for a count of 1 keeps the screen from loading an empty list.
        cache.save(recent);
        waitForCount(cache, 1);

        RouteNavigator.openRecentBrowse(RuntimeEnvironment.getApplication());
        RecentBrowseActivity activity = started(RecentBrowseActivity.class);
        final RecentBrowseFragment list = (RecentBrowseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        waitUntil(() -> list.isLoaded() && rowText(list.recyclerView, 0, R.id.name) != null);
        assertEquals("玄真子", rowText(list.recyclerView, 0, R.id.name));

        // Sends the clear action as a menu tap, the way a user clears the list.
        shadowOf(activity).clickMenuItem(R.id.action_recent_browse);
        waitUntil(() -> list.isLoaded() && list.getAdapter().getItemCount() == 0);
        // Checks the store as well as the adapter, so a list that only looks empty does not pass.
        waitForCount(cache, 0);
    }

    /** Asks the store for its row count until it is the expected one (saving runs on the disk executor). */
    private static void waitForCount(RecentBrowseCache cache, int expected) throws Exception {
        // A one-element array lets the anonymous callback write a value the lambda reads; -1 never
        // equals a real count, so the first poll always queries.
        final int[] count = {-1};
        waitUntil(() -> {
            // Each poll checks the answer to the previous query before sending a new one. For
            // expected 1: poll one queries and returns false, the callback stores 1, and poll two
            // returns true.
            if (count[0] == expected) return true;
            cache.count(new RecentBrowseDataSource.CountCallback() {
                @Override
                public void onSuccess(int c) {
                    count[0] = c;
                }

                @Override
                public void onFailure() {
                }
            });
            return false;
        });
    }
}
