/*
 * Opens a master's details through RouteNavigator and follows three paths from there. The first
 * follows the master and checks it is saved as recently browsed. The second opens the photo grid
 * and the paged evaluation list. The third tries to order, which asks for login first and creates
 * an order afterwards. Screens are built from their started intents by
 * FortunetellerScreens.started, and replies are awaited with its waitUntil. Server state such as
 * follows and orders is read back through ChatApiClient. Credentials saved through
 * UserInfoRegister switch a run from anonymous to logged in.
 */
package com.nc.fortuneteller.ui;

import static com.nc.fortuneteller.ui.FortunetellerScreens.rowText;
import static com.nc.fortuneteller.ui.FortunetellerScreens.server;
import static com.nc.fortuneteller.ui.FortunetellerScreens.shown;
import static com.nc.fortuneteller.ui.FortunetellerScreens.started;
import static com.nc.fortuneteller.ui.FortunetellerScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.common.RouteConstants;
import com.common.RouteNavigator;
import com.common.app.UserInfoRegister;
import com.common.db.DaoProvider;
import com.common.db.entity.RecentBrowse;
import com.common.db.repository.RecentBrowseDataSource;
import com.common.utils.FragmentHelper;
import com.core.bean.MasterListBean;
import com.nc.fortuneteller.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import api.ChatApiClient;

/** A master's details as the list opens them, and the photo and evaluation screens reached from there. */
@RunWith(RobolectricTestRunner.class)
public class FortunetellerDetailsActivityTest {

    /**
     * Account for every logged-in step; its token is looked up from the server by this number.
     */
    private static final String PHONE = "13800000001";

    @BeforeClass
    public static void startBackend() throws Exception {
        FortunetellerScreens.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        FortunetellerScreens.stopBackend();
    }

    /**
     * Routes to the details of masterId with a null third argument, builds the started Activity
     * and waits until the name field is filled, which marks the details reply as shown.
     */
    private static FortunetellerDetailsActivity open(String masterId) throws Exception {
        RouteNavigator.openFortunetellerDetails(RuntimeEnvironment.getApplication(), masterId, null);
        final FortunetellerDetailsActivity activity = started(FortunetellerDetailsActivity.class);
        final TextView name = activity.findViewById(R.id.tvName);
        waitUntil(() -> name.getText().length() > 0);
        return activity;
    }

    @Test
    public void showsTheCardFollowsAndIsSavedAsRecentlyBrowsed() throws Exception {
        String token = server.tokenOf(PHONE);
        // Saved before opening, so the follow below is made for this account, as reading the
        // follow list with the same token then shows.
        new UserInfoRegister(RuntimeEnvironment.getApplication()).saveCredentials(PHONE, "123456", token);
        FortunetellerDetailsActivity activity = open("m02");
        assertEquals("明心居士", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        final TextView follow = activity.findViewById(R.id.tvConcern);
        assertEquals("关注", follow.getText().toString());

        follow.performClick();
        // The label changing to its followed text marks the reply; the server's follow list, read
        // with the same token, must then hold only m02.
        waitUntil(() -> "已关注".equals(follow.getText().toString()));
        MasterListBean followed = ChatApiClient.getInstance().getFollowList(token).blockingFirst();
        assertEquals(1, followed.data.size());
        assertEquals("m02", followed.data.get(0).masterId);

        final List<RecentBrowse> recent = new ArrayList<>();
        // Opening the details is what saves the master. onFailure is left empty, so an empty table
        // keeps the wait polling until it times out.
        DaoProvider.provideRecentBrowseRepository(activity).loadAll(new RecentBrowseDataSource.ListCallback() {
            @Override
            public void onSuccess(List<RecentBrowse> list) {
                recent.addAll(list);
            }

            @Override
            public void onFailure() {
            }
        });
        waitUntil(() -> !recent.isEmpty());
        assertEquals("m02", recent.get(0).masterId);
    }

    @Test
    public void photosAndAllEvaluationsOpenFromTheDetails() throws Exception {
        FortunetellerDetailsActivity activity = open("m01");
        // The photo label carries the count 3. Clicking it opens the grid, whose third row label
        // is checked once that row is laid out.
        assertEquals("3张", ((TextView) activity.findViewById(R.id.photo_more)).getText().toString());
        activity.findViewById(R.id.photo_more).performClick();
        Activity photos = started(FortunetellerDetailsPhotoActivity.class);
        final RecyclerView grid = photos.findViewById(R.id.recycler_view);
        waitUntil(() -> rowText(grid, 2, R.id.text) != null);
        assertEquals("讲座", rowText(grid, 2, R.id.text));

        // 14 evaluations: the details show 3 and a "more" button; all of them page by 10
        assertTrue(shown(activity.findViewById(R.id.evaluation_more)));
        activity.findViewById(R.id.evaluation_more).performClick();
        FortunetellerEvaluationActivity all = started(FortunetellerEvaluationActivity.class);
        final FortunetellerEvaluationFragment fragment = FragmentHelper.findFragment(
                all.getSupportFragmentManager(), FortunetellerEvaluationFragment.class);
        // The first page holds 10 evaluations; startLoad then fetches the remaining 4 to make 14.
        waitUntil(() -> fragment.getAdapter().getItemCount() == 10 && rowText(fragment.recyclerView, 0, R.id.evaluation) != null);
        fragment.refreshLayout.startLoad(true);
        waitUntil(() -> fragment.getAdapter().getItemCount() == 14);
    }

    @Test
    public void orderButtonAsksToLogInThenOpensTheOrderConfirmation() throws Exception {
        FortunetellerDetailsActivity activity = open("m01");
        FortunetellerDetailsFragment fragment = FragmentHelper.findFragment(
                activity.getSupportFragmentManager(), FortunetellerDetailsFragment.class);
        // With no saved credentials, pay in the service dialog starts login for a result with
        // request code 34.
        activity.findViewById(R.id.chat).performClick();
        assertTrue(fragment.serviceDialog.isShowing());
        fragment.serviceDialog.findViewById(R.id.pay).performClick();
        assertEquals(34, startedForResult(activity, "com.nc.user.ui.login.LoginActivity").requestCode);

        // logged in: the order is created at the stand-in and its confirmation opens
        new UserInfoRegister(activity).saveCredentials(PHONE, "123456", server.tokenOf(PHONE));
        // With credentials now saved, the same clicks create the order and start OrderActivity for
        // result code 1.
        activity.findViewById(R.id.chat).performClick();
        fragment.serviceDialog.findViewById(R.id.pay).performClick();
        ShadowActivity.IntentForResult order = startedForResult(activity, "com.nc.homesecondary.ui.pay.OrderActivity");
        assertEquals(1, order.requestCode);
        String orderId = order.intent.getStringExtra(RouteConstants.ORDER_ID_KEY);
        // The order id from the intent extra is looked up on the server to confirm the order was
        // made for m01.
        assertEquals("m01", ChatApiClient.getInstance().getOrderInfoById(orderId).blockingFirst().data.masterid);
    }

    /** The next screen of that class the Activity started for a result (skipping others). */
    private static ShadowActivity.IntentForResult startedForResult(final Activity activity, final String className) throws Exception {
        // One-element array so the lambda can hand the match back.
        final ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> {
            ShadowActivity.IntentForResult next;
            // Drains the starts recorded for a result and drops other screens; if none matches
            // yet, waitUntil idles and polls again.
            while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent().getClassName().equals(className)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
