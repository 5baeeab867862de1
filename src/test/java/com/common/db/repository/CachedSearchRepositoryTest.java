/*
 * Checks the search-history repository against a Room database under Robolectric: six searches go
 * in, one load must return only the four newest while the table drops to four rows, deleteAll must
 * report four rows, and a load of the emptied table must end in onFailure. Callbacks run only when
 * waitUntil drains the main looper, so each result is polled for rather than asserted right after
 * the call.
 */
package com.common.db.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.common.db.AppDatabase;
import com.common.db.DaoProvider;
import com.common.db.entity.SearchHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Search history in Room through the repository the search screens use: newest 4 kept, then cleared; each load reads once. */
@RunWith(RobolectricTestRunner.class)
public class CachedSearchRepositoryTest {

    /**
     * A single thread used only by rowCount, so each count query runs off the main thread.
     */
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    private final List<List<SearchHistory>> loads = new ArrayList<>();
    private final List<Integer> deleted = new ArrayList<>();
    private int emptyLoads;

    @Test
    public void keepsNewestFourAndClears() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CachedSearchRepository repository = DaoProvider.provideSearchHistoryRepository(context);
        for (int i = 1; i <= 6; i++) {
            // Searches go in as 1 to 6, so search 6 is the newest and searches 1 and 2 are the
            // ones the test expects to be dropped.
            repository.insert(new SearchHistory("search " + i));
        }
        // One callback serves both loads, so loads and emptyLoads together hold every answer that
        // either load gives.
        final SearchRepository.ListResultCallback listCallback = new SearchRepository.ListResultCallback() {
            @Override
            public void onSuccess(List<SearchHistory> list) {
                assertTrue(Looper.getMainLooper().isCurrentThread());
                loads.add(list);
            }

            @Override
            public void onFailure() {
                emptyLoads++;
            }
        };
        repository.loadAll(listCallback);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Both are polled because the list may arrive before or after the table is
                // trimmed.
                return !loads.isEmpty() && rowCount(context) == 4;
            }
        });
        List<SearchHistory> shown = loads.get(0);
        assertEquals(4, shown.size());
        assertEquals("search 6", shown.get(0).searchName);
        assertEquals("search 3", shown.get(3).searchName);

        repository.deleteAll(new SearchRepository.IntResultCallback() {
            @Override
            public void onSuccess(int count) {
                assertTrue(Looper.getMainLooper().isCurrentThread());
                deleted.add(count);
            }

            @Override
            public void onFailure() {
                // Recording 0 ends the wait below, so the check on the deleted count fails instead
                // of timing out.
                deleted.add(0);
            }
        });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !deleted.isEmpty();
            }
        });
        // each load reads the table once: neither the trim nor the clear calls the first load back
        repository.loadAll(listCallback);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return emptyLoads > 0;
            }
        });
        assertEquals(Integer.valueOf(4), deleted.get(0));
        assertEquals(0, rowCount(context));
        assertEquals(1, loads.size());
        assertEquals(1, emptyLoads);
    }

    /** Room refuses queries on the main thread, so the count is read on another one. */
    private static long rowCount(final Context context) throws Exception {
        return BACKGROUND.submit(new Callable<Long>() {
            @Override
            public Long call() {
                return AppDatabase.getInstance(context).searchHistoryDao().getCount();
            }
        }).get();
    }

    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // A condition that is already true returns before any looper draining; otherwise polling
        // stops with a failure after 30 seconds.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the tasks queued on the main looper, which is where the repository's callbacks
            // are delivered.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
