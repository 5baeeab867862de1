/*
 * Lists the client's coupons in a pager with one tab per state, and checks that using a coupon
 * opens the master list. The first tab must hold the three usable coupons and the second must load
 * empty. The backend is started once for the class, and login must come before the screen opens,
 * since the lists belong to the client's account.
 */
package com.nc.homesecondary.ui.user;

import static com.nc.homesecondary.SecondaryScreens.CLIENT_PHONE;
import static com.nc.homesecondary.SecondaryScreens.login;
import static com.nc.homesecondary.SecondaryScreens.nextStarted;
import static com.nc.homesecondary.SecondaryScreens.rowText;
import static com.nc.homesecondary.SecondaryScreens.started;
import static com.nc.homesecondary.SecondaryScreens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.common.RouteNavigator;
import com.nc.fortuneteller.ui.FortunetellerListActivity;
import com.nc.homesecondary.R;
import com.nc.homesecondary.SecondaryScreens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tzy.base.CommonDelayFragmentPagerAdapter;

/** My coupons, one tab per state. */
@RunWith(RobolectricTestRunner.class)
public class CouponsActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        SecondaryScreens.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        SecondaryScreens.stopBackend();
    }

    @Test
    public void couponsAreListedByStateAndUsingOneOpensTheMasters() throws Exception {
        login(CLIENT_PHONE, 0);
        RouteNavigator.openCouponsActivity(RuntimeEnvironment.getApplication());
        CouponsActivity activity = started(CouponsActivity.class);
        ViewPager pager = activity.findViewById(R.id.coupons_viewpager);
        // The adapter keeps one fragment per tab, reached by index through getFragment.
        CommonDelayFragmentPagerAdapter<?> tabs = (CommonDelayFragmentPagerAdapter<?>) pager.getAdapter();
        assertEquals("未使用", tabs.getPageTitle(0).toString());

        final CouponsFragment usable = (CouponsFragment) tabs.getFragment(0);
        // Waiting for row 2's text as well as the count makes sure all three rows are bound before
        // row 0 is read.
        waitUntil(() -> usable.getAdapter().getItemCount() == 3 && rowText(usable.recyclerView, 2, R.id.coupons_status) != null);
        assertEquals("立即使用", rowText(usable.recyclerView, 0, R.id.coupons_status));

        pager.setCurrentItem(1);
        final CouponsFragment used = (CouponsFragment) tabs.getFragment(1);
        // An empty count would also hold before loading, so the test waits for isLoaded after
        // switching to the second tab.
        waitUntil(used::isLoaded);
        assertEquals(0, used.getAdapter().getItemCount());

        // The use action is the status view inside the row, not the row itself, and it opens
        // FortunetellerListActivity.
        usable.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coupons_status).performClick();
        nextStarted(FortunetellerListActivity.class);
    }
}
