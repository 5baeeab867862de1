/*
 * Opens the search screen through ARouter by path, as the home does. It searches by typing and
 * firing the keyboard search action, then checks the result fragment for one hit and for an empty
 * result. A second search screen must then list both keywords as history, newest first. Its delete
 * button must clear the history both on screen and in the Room repository. The backend is shared
 * through FortunetellerScreens and started once per class.
 */
package com.nc.fortuneteller.ui;

import static com.nc.fortuneteller.ui.FortunetellerScreens.rowText;
import static com.nc.fortuneteller.ui.FortunetellerScreens.shown;
import static com.nc.fortuneteller.ui.FortunetellerScreens.started;
import static com.nc.fortuneteller.ui.FortunetellerScreens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.RouteConstants;
import com.common.db.DaoProvider;
import com.common.db.entity.SearchHistory;
import com.common.db.repository.SearchRepository;
import com.common.utils.FragmentHelper;
import com.nc.fortuneteller.R;
import com.nc.fortuneteller.widgets.flowlayout.TagFlowLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Searching masters from the search screen the home opens, with the search history kept. */
@RunWith(RobolectricTestRunner.class)
public class FortunetellerSearchActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        FortunetellerScreens.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        FortunetellerScreens.stopBackend();
    }

    @Test
    public void findsByNameShowsEmptyForUnknownAndKeepsHistory() throws Exception {
        FortunetellerSearchActivity activity = open();
        search(activity, "玄真");
        // The result fragment may not be present yet, so it is looked up on each poll until it is
        // found, loaded and laid out.
        waitUntil(() -> results(activity) != null && results(activity).isLoaded()
                && rowText(results(activity).recyclerView, 0, R.id.tvName) != null);
        final FortunetellerSearchResultFragment results = results(activity);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("玄真子", rowText(results.recyclerView, 0, R.id.tvName));

        search(activity, "无此大师");
        // The fragment found for the first search also shows the second; its status view becomes
        // visible when nothing matches.
        final ViewGroup status = (ViewGroup) results.refreshLayout.getStatusView();
        waitUntil(() -> shown(status));
        assertEquals(0, results.getAdapter().getItemCount());
        // The empty message is read from the last child of the status view.
        assertEquals("暂无搜索", ((TextView) status.getChildAt(status.getChildCount() - 1)).getText().toString());

        // a new search screen shows both keywords as history, newest first; the delete button clears them
        final FortunetellerSearchActivity again = open();
        final TagFlowLayout history = again.findViewById(R.id.flow_layout);
        // History tags load at a later time; two tags mean both keywords were saved, and child 0
        // is the most recent search.
        waitUntil(() -> history.getChildCount() == 2);
        assertEquals("无此大师", ((TextView) history.getChildAt(0).findViewById(R.id.search_history)).getText().toString());
        again.findViewById(R.id.delete).performClick();
        // Waits both for the tags to go and for the history section to be hidden.
        waitUntil(() -> history.getChildCount() == 0 && !shown(again.findViewById(R.id.layout_search_history)));
        final List<List<SearchHistory>> kept = new ArrayList<>();
        // Reads the repository directly to prove the rows were deleted and not just the views;
        // onFailure records an empty list so either path ends the wait.
        DaoProvider.provideSearchHistoryRepository(again).loadAll(new SearchRepository.ListResultCallback() {
            @Override
            public void onSuccess(List<SearchHistory> list) {
                kept.add(list);
            }

            @Override
            public void onFailure() {
                kept.add(new ArrayList<SearchHistory>());
            }
        });
        waitUntil(() -> !kept.isEmpty());
        assertEquals(0, kept.get(0).size());
    }

    private static FortunetellerSearchActivity open() {
        ARouter.getInstance().build(RouteConstants.FORTUNETELLER_SEARCH_PATH).navigation(RuntimeEnvironment.getApplication());
        return started(FortunetellerSearchActivity.class);
    }

    private static FortunetellerSearchResultFragment results(FortunetellerSearchActivity activity) {
        return FragmentHelper.findFragment(activity.getSupportFragmentManager(), FortunetellerSearchResultFragment.class);
    }

    /** Types the keyword and presses the keyboard's search key. */
    private static void search(FortunetellerSearchActivity activity, String keyword) {
        EditText edit = activity.findViewById(R.id.search_edit);
        edit.setText(keyword);
        // No soft keyboard is involved; onEditorAction calls the field's editor action listener
        // directly.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
