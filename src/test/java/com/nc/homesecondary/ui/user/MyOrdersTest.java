/*
 * Checks the my-orders screen for both user types under Robolectric against a shared backend.
 * Small helpers open the screen through RouteNavigator, read the tab titles, and select a tab and
 * return its list fragment. The first test logs in as a client and then as a master within one
 * test, checking each type's tab titles and what the row buttons start, along with the order id
 * they carry. The second test ends a received order through the API, rates it on the comment
 * screen, hands that result back to the orders screen, and waits for the order to move from the
 * to-rate tab to the done tab.
 */
package com.nc.homesecondary.ui.user;

import static com.nc.homesecondary.SecondaryScreens.CLIENT_PHONE;
import static com.nc.homesecondary.SecondaryScreens.MASTER_PHONE;
import static com.nc.homesecondary.SecondaryScreens.deliverResult;
import static com.nc.homesecondary.SecondaryScreens.login;
import static com.nc.homesecondary.SecondaryScreens.nextStarted;
import static com.nc.homesecondary.SecondaryScreens.rowText;
import static com.nc.homesecondary.SecondaryScreens.started;
import static com.nc.homesecondary.SecondaryScreens.startedForResult;
import static com.nc.homesecondary.SecondaryScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.RatingBar;

import com.common.RouteNavigator;
import com.core.bean.OrderList;
import com.nc.homesecondary.R;
import com.nc.homesecondary.SecondaryScreens;
import com.nc.homesecondary.ui.pay.OrderActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import api.ChatApiClient;
import prinonia.chat.ui.ChatActivity;
import tzy.base.BaseDelayViewFragment;
import tzy.base.CommonDelayFragmentPagerAdapter;

/** My orders as "mine" opens them: the tabs of each user type, their buttons, and rating an order. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        SecondaryScreens.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        SecondaryScreens.stopBackend();
    }

    /**
     * Every call builds a new screen for whoever is logged in at that moment, which lets one test
     * open it first as a client and then as a master.
     */
    private static MyOrderActivity openMyOrders() {
        Application app = RuntimeEnvironment.getApplication();
        RouteNavigator.openMyOrders(app);
        return started(MyOrderActivity.class);
    }

    private static List<String> tabs(MyOrderActivity activity) {
        TabLayout tabLayout = activity.findViewById(R.id.tablayout);
        List<String> titles = new ArrayList<>();
        // Collects the titles in tab order, so the assertions below also check the order of the
        // tabs.
        for (int i = 0; i < tabLayout.getTabCount(); i++) titles.add(tabLayout.getTabAt(i).getText().toString());
        return titles;
    }

    /** The list of a tab, after making it the shown one. */
    private static BaseDelayViewFragment<?> tab(MyOrderActivity activity, int index) {
        // Selects the page before looking up its fragment, so the fragment returned is the one now
        // on screen.
        activity.viewPager.setCurrentItem(index);
        return (BaseDelayViewFragment<?>) ((CommonDelayFragmentPagerAdapter<?>) activity.viewPager.getAdapter()).getFragment(index);
    }

    @Test
    public void eachUserTypeGetsItsTabsAndButtons() throws Exception {
        login(CLIENT_PHONE, 0);
        MyOrderActivity client = openMyOrders();
        assertEquals(Arrays.asList("进行中", "待付款", "待评价", "已完成"), tabs(client));
        // Index 1 is the second tab, which a client sees as awaiting payment.
        final BaseDelayViewFragment<?> unpaid = tab(client, 1);
        // Polls until the first row's button label is bound; before that rowText returns null.
        waitUntil(() -> rowText(unpaid.recyclerView, 0, R.id.chat) != null);
        assertEquals("支付", rowText(unpaid.recyclerView, 0, R.id.chat));
        // Clicks the button inside the row rather than the row itself.
        unpaid.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chat).performClick();
        // startedForResult checks that the next start is OrderActivity with request code 2 and
        // returns that start.
        ShadowActivity.IntentForResult pay = startedForResult(client, OrderActivity.class, 2);
        // Client rows hold OrderList.DataBean; the payment screen must get the id of that first
        // row's order.
        assertEquals(((OrderList.DataBean) unpaid.getAdapter().getItem(0)).orderid, pay.intent.getStringExtra("extra_order_id"));

        // Logging in as the master (user type 1) replaces the current user, and the next
        // openMyOrders builds that user's screen.
        login(MASTER_PHONE, 1);
        MyOrderActivity master = openMyOrders();
        assertEquals(Arrays.asList("进行中", "待接单", "待评价", "已完成"), tabs(master));
        final BaseDelayViewFragment<?> toAccept = tab(master, 1);
        // Master rows have two buttons, so the wait is on the second one, the button that is
        // clicked below.
        waitUntil(() -> rowText(toAccept.recyclerView, 0, R.id.chat2) != null);
        assertEquals("私信", rowText(toAccept.recyclerView, 0, R.id.chat));
        assertEquals("接单", rowText(toAccept.recyclerView, 0, R.id.chat2));
        // "接单" opens the order's chat, where the master accepts it
        toAccept.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chat2).performClick();
        // Master rows hold FortunetellerOrderListBean.DataBean, a different bean from the client's
        // OrderList.DataBean.
        String orderId = ((com.core.bean.FortunetellerOrderListBean.DataBean) toAccept.getAdapter().getItem(0)).orderid;
        assertEquals(orderId, nextStarted(ChatActivity.class).getStringExtra("key_chat_order_id"));
    }

    @Test
    public void aRatingMovesTheOrderToTheDoneTab() throws Exception {
        String token = login(CLIENT_PHONE, 0);
        // the consultation is over: the client confirms its end, as the chat screen does
        String orderId = null;
        // Scans the orders returned by getOrderList and keeps the id of the last one whose
        // isreceive is "1"; if several match, the last one wins.
        for (OrderList.DataBean o : ChatApiClient.getInstance().getOrderList(token, "1", 1, 10).blockingFirst().data) {
            if ("1".equals(o.isreceive)) orderId = o.orderid;
        }
        // Fails here, not at the confirm call, if the seed data has no such order.
        assertNotNull(orderId);
        // Ends the order on the backend before the screen opens, so the to-rate tab loads it on
        // its first load.
        assertTrue(ChatApiClient.getInstance().confirmEndOrder(token, orderId).blockingFirst().success);

        MyOrderActivity orders = openMyOrders();
        final BaseDelayViewFragment<?> toRate = tab(orders, 2);
        waitUntil(() -> rowText(toRate.recyclerView, 0, R.id.chat) != null);
        // The ended order must be the first row, so the button clicked below belongs to it.
        assertEquals(orderId, ((OrderList.DataBean) toRate.getAdapter().getItem(0)).orderid);
        assertEquals("评价", rowText(toRate.recyclerView, 0, R.id.chat));
        toRate.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chat).performClick();

        // The rating screen is started for result with request code 1.
        ShadowActivity.IntentForResult rate = startedForResult(orders, CommentActivity.class, 1);
        // Robolectric does not run a started activity by itself, so the test builds
        // CommentActivity from the captured intent.
        final CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, rate.intent).setup().get();
        ((RatingBar) comment.findViewById(R.id.comment_friendly)).setRating(4);
        ((EditText) comment.findViewById(R.id.comment_content)).setText("讲得很清楚，谢谢");
        comment.findViewById(R.id.comment_submit).performClick();
        // The submission is sent asynchronously, and the screen finishes only after it succeeds.
        waitUntil(comment::isFinishing);
        // Passes the comment screen's result to the orders screen together with the captured
        // start, as the system would on return; this is what refreshes the tabs.
        deliverResult(orders, rate, comment);

        // The rated order must leave the to-rate tab before the done tab is checked.
        waitUntil(() -> toRate.getAdapter().getItemCount() == 0);
        final BaseDelayViewFragment<?> done = tab(orders, 3);
        // orderId is reassigned in the loop and is not effectively final, so the lambda needs this
        // copy.
        final String rated = orderId;
        waitUntil(() -> {
            // Searches every row, because the done tab can hold other orders and the rated one has
            // no fixed position.
            for (int i = 0; i < done.getAdapter().getItemCount(); i++) {
                if (rated.equals(((OrderList.DataBean) done.getAdapter().getItem(i)).orderid)) return true;
            }
            return false;
        });
    }
}
