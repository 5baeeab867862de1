/*
 * Gives callers the repository objects for recent browsing and search history: each method takes
 * the shared AppDatabase, pulls the matching DAO, passes it with a new AppExecutors to the
 * repository's getInstance, and wraps the result with the cache's getInstance.
 */
package com.common.db;

import android.content.Context;
import android.support.annotation.NonNull;

import com.common.db.repository.CachedSearchRepository;
import com.common.db.repository.RecentBrowseCache;
import com.common.db.repository.RecentBrowseRepository;
import com.common.db.repository.SearchRepositoryImpl;
import com.common.utils.AppExecutors;

public class DaoProvider {

    public static RecentBrowseCache provideRecentBrowseRepository(@NonNull Context context) {
        AppDatabase database = AppDatabase.getInstance(context);
        // A new AppExecutors is built on every call; whether it is used depends on the
        // repository's getInstance.
        return RecentBrowseCache.getInstance(RecentBrowseRepository.getInstance(
                new AppExecutors(), database.recentBrowseDao()));
    }

    public static CachedSearchRepository provideSearchHistoryRepository(@NonNull Context context) {
        AppDatabase database = AppDatabase.getInstance(context);
        return CachedSearchRepository.getInstance(SearchRepositoryImpl.getInstance(
                new AppExecutors(), database.searchHistoryDao()));
    }
}
