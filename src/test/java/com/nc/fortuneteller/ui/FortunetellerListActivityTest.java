/*
 * Opens the master list through RouteNavigator and checks paging and sorting on the fragment's
 * adapter. The first page shows ten of the twelve masters, and load-more adds the last two. The
 * popularity tab sorts by follower count, ascending the first time it is selected and descending
 * the second time. The helpers read names and follower counts straight from the adapter items, not
 * from the views.
 */
package com.nc.fortuneteller.ui;

import static com.nc.fortuneteller.ui.FortunetellerScreens.rowText;
import static com.nc.fortuneteller.ui.FortunetellerScreens.started;
import static com.nc.fortuneteller.ui.FortunetellerScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.common.RouteNavigator;
import com.common.utils.FragmentHelper;
import com.core.bean.ServiceListBean;
import com.nc.fortuneteller.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The fortuneteller list, opened as the home opens it, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class FortunetellerListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        FortunetellerScreens.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        FortunetellerScreens.stopBackend();
    }

    @Test
    public void pagesOnLoadMoreAndSortsByTheChosenTab() throws Exception {
        RouteNavigator.openFortunetellerList(RuntimeEnvironment.getApplication());
        FortunetellerListActivity activity = started(FortunetellerListActivity.class);
        final FortunetellerListFragment fragment = FragmentHelper.findFragment(
                activity.getSupportFragmentManager(), FortunetellerListFragment.class);

        // first page of 10 (of the 12 masters), shown in the list
        waitUntil(() -> fragment.getAdapter().getItemCount() == 10
                && rowText(fragment.recyclerView, 0, R.id.tvName) != null);
        assertEquals("玄真子", rowText(fragment.recyclerView, 0, R.id.tvName));
        // Default order of the first page, kept to prove that the tabs change it.
        List<String> byDefault = names(fragment);

        // reaching the end loads the second page
        fragment.refreshLayout.startLoad(true);
        // Also waits for loading to stop, so no load-more is still running when the tab changes.
        waitUntil(() -> fragment.getAdapter().getItemCount() == 12 && !fragment.refreshLayout.isLoadingMore());

        // popularity tab: ascending by followers; selecting it again: descending
        fragment.tabLayout.getTabAt(1).select();
        // A tab reloads one page of ten; changed names show that the reply for the new order has
        // arrived and the old list is no longer shown.
        waitUntil(() -> fragment.getAdapter().getItemCount() == 10 && !names(fragment).equals(byDefault.subList(0, 10)));
        assertFollowersSorted(fragment, 1);
        fragment.tabLayout.getTabAt(1).select();
        // Reselecting the tab flips the order. Item 0 exceeding item 9 tells the descending reply
        // apart from the ascending list still shown.
        waitUntil(() -> fragment.getAdapter().getItemCount() == 10 && focus(fragment, 0) > focus(fragment, 9));
        assertFollowersSorted(fragment, -1);
        assertNotEquals(byDefault.subList(0, 10), names(fragment));
    }

    /**
     * A sign of 1 requires non-decreasing follower counts and -1 non-increasing ones. For example,
     * counts 5 then 3 give 1*(3-5) = -2, which fails ascending, and -1*(3-5) = 2, which passes
     * descending.
     */
    private static void assertFollowersSorted(FortunetellerListFragment fragment, int sign) {
        for (int i = 1; i < fragment.getAdapter().getItemCount(); i++) {
            assertTrue(names(fragment).toString(), sign * (focus(fragment, i) - focus(fragment, i - 1)) >= 0);
        }
    }

    private static int focus(FortunetellerListFragment fragment, int position) {
        return fragment.getAdapter().getItem(position).focusNum;
    }

    private static List<String> names(FortunetellerListFragment fragment) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < fragment.getAdapter().getItemCount(); i++) {
            ServiceListBean.DataBean item = fragment.getAdapter().getItem(i);
            names.add(item.masterName);
        }
        return names;
    }
}
