/*
 * Checks the calculation list against the backend's seeded data. After login, opening the
 * CALCULATE_LIST status page leads to AllTestActivity, and its rows are loaded from the backend.
 * Clicking a row starts H5Activity. The test checks row text, item count, and the H5 intent's
 * type, url and the token and type id carried in its params bundle.
 */
package com.nc.homesecondary.ui.alltest;

import static com.nc.homesecondary.SecondaryScreens.CLIENT_PHONE;
import static com.nc.homesecondary.SecondaryScreens.login;
import static com.nc.homesecondary.SecondaryScreens.nextStarted;
import static com.nc.homesecondary.SecondaryScreens.rowText;
import static com.nc.homesecondary.SecondaryScreens.server;
import static com.nc.homesecondary.SecondaryScreens.started;
import static com.nc.homesecondary.SecondaryScreens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.common.RouteConstants;
import com.common.RouteNavigator;
import com.nc.homesecondary.R;
import com.nc.homesecondary.SecondaryScreens;
import com.nc.homesecondary.ui.h5.H5Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** All quick calculations, reached from a banner's status page "CALCULATE_LIST"; a row opens its H5 page. */
@RunWith(RobolectricTestRunner.class)
public class AllTestActivityTest {

    /**
     * Started once for the class and shared by its test.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        SecondaryScreens.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        SecondaryScreens.stopBackend();
    }

    @Test
    public void listsTheStandInsTestsInOrderAndARowOpensItsPage() throws Exception {
        // Kept to compare with the token the clicked row passes on to the page.
        String token = login(CLIENT_PHONE, 0);
        RouteNavigator.openStatusPage(RuntimeEnvironment.getApplication(), "CALCULATE_LIST", null);
        AllTestActivity page = started(AllTestActivity.class);
        final RecyclerView rows = page.findViewById(R.id.all_test_list);
        // Waits on row 1 because it is the row clicked below.
        waitUntil(() -> rowText(rows, 1, R.id.test_title) != null);
        assertEquals("八字精批", rowText(rows, 0, R.id.test_title));
        assertEquals("950人测过", rowText(rows, 0, R.id.test_count));
        // The adapter counts rows that are not laid out, so the last item is read from the adapter
        // rather than from a view.
        assertEquals(6, page.adapter.getItemCount());
        assertEquals("财运测算", page.adapter.getItem(5).title);

        // Row 1 leads to the page for calc 2: url base + /H5/calc/2, type id "2", H5 type 5.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent h5 = nextStarted(H5Activity.class);
        assertEquals(5, h5.getIntExtra(RouteConstants.H5_TYPE_KEY, 0));
        assertEquals(server.getBaseUrl() + "/H5/calc/2", h5.getStringExtra(RouteConstants.H5_URL_KEY));
        Bundle extra = h5.getBundleExtra(RouteConstants.H5_EXTRA_DATA_KEY);
        // The params travel as a Serializable map inside the extras bundle.
        Map<?, ?> params = (Map<?, ?>) extra.getSerializable(RouteConstants.H5_EXTRA_DATA_PARAMS_KEY);
        assertEquals(token, params.get(RouteConstants.AUTH_TOKEN_KEY));
        assertEquals("2", params.get(RouteConstants.TYPE_ID_KEY));
    }
}
