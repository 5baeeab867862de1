/*
 * Checks the recent-browse cache that keeps the newest thirty masters. It saves 32 rows with
 * rising browse times and re-reads the table until it has been trimmed to thirty. It then checks
 * that deleteAll reports the number of rows removed. Loads and counts reply on the main thread at
 * a later time, so the test polls with the shared waitUntil, which idles the main looper.
 */
package com.common.db.repository;

import static com.common.db.repository.CachedSearchRepositoryTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.common.db.DaoProvider;
import com.common.db.entity.RecentBrowse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/** Recently browsed masters in Room, as the details screen saves them and the list reads them. */
@RunWith(RobolectricTestRunner.class)
public class RecentBrowseCacheTest {

    private final List<List<RecentBrowse>> loads = new ArrayList<>();
    private final List<Integer> counts = new ArrayList<>();
    private int emptyLoads;
    /**
     * Number of load-and-count rounds requested so far; a new round starts only when every earlier
     * one has replied.
     */
    private int asked;

    @Test
    public void keepsNewestThirtyAndClears() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final RecentBrowseCache cache = DaoProvider.provideRecentBrowseRepository(context);
        long start = System.currentTimeMillis();
        for (int i = 1; i <= 32; i++) {
            RecentBrowse recent = new RecentBrowse("master" + i);
            recent.masterName = "name " + i;
            // Each browse time is one second after the previous one, so master32 is the newest
            // and, once trimmed to thirty, master3 is the oldest kept.
            recent.browseTime = new Date(start + i * 1000L);
            cache.save(recent);
        }
        final RecentBrowseDataSource.ListCallback listCallback = new RecentBrowseDataSource.ListCallback() {
            @Override
            public void onSuccess(List<RecentBrowse> list) {
                assertTrue(Looper.getMainLooper().isCurrentThread());
                loads.add(list);
            }

            @Override
            public void onFailure() {
                emptyLoads++;
            }
        };
        cache.loadAll(listCallback);
        final RecentBrowseDataSource.CountCallback countCallback = new RecentBrowseDataSource.CountCallback() {
            @Override
            public void onSuccess(int count) {
                assertTrue(Looper.getMainLooper().isCurrentThread());
                counts.add(count);
            }

            @Override
            public void onFailure() {
                counts.add(-1);
            }
        };
        // each load reads the table once and a full page trims the older rows; load and ask for
        // the count until only 30 are left
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Some round has not replied yet: a load replies through either the list or the
                // empty callback, and a count replies through counts.
                if (loads.size() + emptyLoads <= asked || counts.size() < asked)
                    return false;
                List<RecentBrowse> last = loads.isEmpty() ? null : loads.get(loads.size() - 1);
                // Done when the newest row is master32 and the last requested count is 30. For
                // example, if round 1 counted 32, round 2 is requested and then judged once both
                // of its replies arrive.
                if (last != null && last.get(0).masterId.equals("master32") && asked > 0 && counts.get(asked - 1) == 30)
                    return true;
                asked++;
                cache.loadAll(listCallback);
                cache.count(countCallback);
                return false;
            }
        });
        List<RecentBrowse> shown = loads.get(loads.size() - 1);
        assertEquals(30, shown.size());
        assertEquals("name 32", shown.get(0).masterName);
        assertEquals("master3", shown.get(29).masterId);

        // Cleared so the first count recorded next is the deleteAll result and the wait below sees
        // only an empty load made after the delete.
        counts.clear();
        emptyLoads = 0;
        cache.deleteAll(countCallback);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !counts.isEmpty();
            }
        });
        cache.loadAll(listCallback);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return emptyLoads > 0;
            }
        });
        // deleteAll reports 30 removed rows, which proves trimming left exactly thirty; the empty
        // load shows the table was emptied.
        assertEquals(Integer.valueOf(30), counts.get(0));
    }
}
