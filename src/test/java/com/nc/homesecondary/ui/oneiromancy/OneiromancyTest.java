/*
 * Drives the dream-interpretation screens against the backend that the class starts once before
 * its tests and stops after them. It checks the home screen's type list and banner, then a search
 * typed on the home screen that opens the result screen. It then runs further searches typed on
 * that result screen, which refill the same list, and finally taps a result so its interpretation
 * shows on the same screen. Every count and text asserted here is what that backend serves.
 */
package com.nc.homesecondary.ui.oneiromancy;

import static com.nc.homesecondary.SecondaryScreens.rowText;
import static com.nc.homesecondary.SecondaryScreens.started;
import static com.nc.homesecondary.SecondaryScreens.text;
import static com.nc.homesecondary.SecondaryScreens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.common.RouteNavigator;
import com.nc.homesecondary.R;
import com.nc.homesecondary.SecondaryScreens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tzy.viewpager.AutoScrollViewPager;

/** Dream interpretation: type grid and banner, a typed search, its result and the interpretation. */
@RunWith(RobolectricTestRunner.class)
public class OneiromancyTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        SecondaryScreens.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        SecondaryScreens.stopBackend();
    }

    @Test
    public void aDreamSearchFindsItsEntry() throws Exception {
        RouteNavigator.openOneiromancy(RuntimeEnvironment.getApplication());
        final OneiromancyActivity home = started(OneiromancyActivity.class);
        final RecyclerView types = home.findViewById(R.id.recycler_view);
        // The count can reach 3 before row 0 is bound, and rowText gives null until then, so the
        // condition also waits for the row's text.
        waitUntil(() -> types.getAdapter().getItemCount() == 3 && rowText(types, 0, R.id.dream_type) != null);
        assertEquals("人物", rowText(types, 0, R.id.dream_type));
        assertEquals(1, ((AutoScrollViewPager) home.findViewById(R.id.view_pager)).getAdapterCount());

        EditText search = home.findViewById(R.id.search_dream);
        search.setText("蛇");
        // The search starts from the editor's search action, not from a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final DreamSearchActivity results = started(DreamSearchActivity.class);
        final DreamSearchFragment list = (DreamSearchFragment) results.getSupportFragmentManager().findFragmentById(R.id.container);
        // isLoaded keeps the count from being read before the first answer has arrived.
        waitUntil(() -> list.isLoaded() && rowText(list.recyclerView, 0, R.id.dream_title) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("梦见蛇", rowText(list.recyclerView, 0, R.id.dream_title));

        // a new search typed on the result screen replaces the list
        EditText again = results.findViewById(R.id.search_dream);
        again.setText("梦见");
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The fragment found above stays in place and only its adapter changes; the broader term
        // matches 13 entries.
        waitUntil(() -> list.getAdapter().getItemCount() == 13);

        again.setText("蛇");
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waiting for the title as well as a count of 1 keeps a stale single row from passing this
        // step.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && "梦见蛇".equals(rowText(list.recyclerView, 0, R.id.dream_title)));
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The interpretation view belongs to the result activity and is null until the click has
        // been handled.
        waitUntil(() -> results.findViewById(R.id.dream_interpretation) != null
                && text(results, R.id.dream_interpretation).length() > 0);
        assertEquals("梦见蛇", text(results, R.id.dream_content));
        assertEquals("梦见蛇，多与财运或变化有关。", text(results, R.id.dream_interpretation));
    }
}
