/*
 * Drives the notice screen's two tabs against the backend. A paid service order first leaves the
 * client one unread system message. The screen is then opened for a result from a plain caller
 * activity, and each tab's list fragment is taken from the pager's adapter. The message's check
 * link opens the orders and clears both its marker and the tab count. Opening a notice lowers the
 * notice count from 3 to 2, and a refresh shows the read state was kept by the server, not only in
 * the list.
 */
package com.nc.homesecondary.ui.notice;

import static com.nc.homesecondary.SecondaryScreens.CLIENT_PHONE;
import static com.nc.homesecondary.SecondaryScreens.login;
import static com.nc.homesecondary.SecondaryScreens.nextStarted;
import static com.nc.homesecondary.SecondaryScreens.rowText;
import static com.nc.homesecondary.SecondaryScreens.shown;
import static com.nc.homesecondary.SecondaryScreens.startedForResult;
import static com.nc.homesecondary.SecondaryScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.RouteNavigator;
import com.nc.homesecondary.R;
import com.nc.homesecondary.SecondaryScreens;
import com.nc.homesecondary.ui.user.MyOrderActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ChatApiClient;
import tzy.base.CommonDelayMultipleFragmentPagerAdapter;

/** System messages and notices with unread markers; reading one clears its marker at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        SecondaryScreens.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        SecondaryScreens.stopBackend();
    }

    /**
     * Throws if the row is not laid out, since there is no holder; callers wait for the row first.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aReadLosesItsMarkerAndTheCheckJumps() throws Exception {
        String token = login(CLIENT_PHONE, 0);
        // a paid order leaves the client a system message with a check ("查看订单")
        String orderId = ChatApiClient.getInstance().createServiceOrder(token, "m01", "", "1", "", "", "").blockingFirst().data;
        assertTrue(SecondaryScreens.server.markPaid(orderId));
        // A bare Activity serves as caller, so the notice screen's for-result start is recorded on
        // it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RouteNavigator.openNotice(caller, 4);
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class,
                startedForResult(caller, NoticeActivity.class, 4).intent).setup().get();
        SystemMessageFragment tabs = (SystemMessageFragment) notice.getSupportFragmentManager().findFragmentById(R.id.container);
        // The list fragments are reached through the pager's adapter rather than the fragment
        // manager.
        CommonDelayMultipleFragmentPagerAdapter<?> pages = (CommonDelayMultipleFragmentPagerAdapter<?>) tabs.viewPager.getAdapter();
        final TabLayout tabLayout = notice.findViewById(R.id.notice_tablayout);

        // system messages: the check of the unread one reads it and opens the orders
        final SystemMessageListFragment messages = (SystemMessageListFragment) pages.getFragment(0);
        // isLoaded together with a laid-out row 0 means the list has both its data and its views.
        waitUntil(() -> messages.isLoaded() && rowText(messages.recyclerView, 0, R.id.message) != null);
        assertEquals(1, messages.getAdapter().getItemCount());
        // The tab title carries the unread count in parentheses: one unread gives 系统消息(1), none
        // gives plain 系统消息.
        assertEquals("系统消息(1)", tabLayout.getTabAt(0).getText().toString());
        assertTrue(shown(row(messages.recyclerView, 0).findViewById(R.id.unread_flag)));
        // The check text ends with a space as the row sets it.
        assertEquals("查看订单 ", rowText(messages.recyclerView, 0, R.id.check));
        row(messages.recyclerView, 0).findViewById(R.id.check).performClick();
        nextStarted(MyOrderActivity.class);
        // The marker clears only on a later pass of the looper, hence the wait.
        waitUntil(() -> !shown(row(messages.recyclerView, 0).findViewById(R.id.unread_flag)));
        assertEquals("系统消息", tabLayout.getTabAt(0).getText().toString());

        // notices: three unread; opening one clears its marker and the tab count
        waitUntil(() -> "公告(3)".equals(tabLayout.getTabAt(1).getText().toString()));
        tabs.viewPager.setCurrentItem(1);
        final SystemNoticeListFragment notices = (SystemNoticeListFragment) pages.getFragment(1);
        // Row 1 is waited for too, because its marker is read after the refresh.
        waitUntil(() -> notices.isLoaded() && notices.getAdapter().getItemCount() == 3 && rowText(notices.recyclerView, 1, R.id.title) != null);
        assertTrue(shown(row(notices.recyclerView, 0).findViewById(R.id.unread_flag)));
        row(notices.recyclerView, 0).performClick();
        // Opening a notice lowers the count by one, 3 to 2.
        waitUntil(() -> "公告(2)".equals(tabLayout.getTabAt(1).getText().toString()));
        assertFalse(shown(row(notices.recyclerView, 0).findViewById(R.id.unread_flag)));

        // loaded again, the stand-in still has it read
        notices.refreshPage();
        waitUntil(() -> notices.isLoaded() && notices.getAdapter().getItemCount() == 3 && rowText(notices.recyclerView, 1, R.id.title) != null);
        assertFalse(shown(row(notices.recyclerView, 0).findViewById(R.id.unread_flag)));
        // Row 1 was never opened, so it stays unread after the refresh.
        assertTrue(shown(row(notices.recyclerView, 1).findViewById(R.id.unread_flag)));
    }
}
