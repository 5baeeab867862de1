/*
 * Wraps a RecentBrowseDataSource, forwards each call to it, and adds trimming to loadAll. The
 * loaded list is wrapped by RecentBrowsePageCallback, which calls deleteBefore back on this cache.
 * If the wrapped source is null, each method does nothing and count() returns 0.
 */
package com.common.db.repository;

import com.common.db.entity.RecentBrowse;

import java.util.Date;

public class RecentBrowseCache implements RecentBrowseDataSource {
    /**
     * Same number as the full-page size of 30 that RecentBrowsePageCallback checks.
     */
    private static final int PAGE_SIZE = 30;
    private static RecentBrowseCache instance;
    private final RecentBrowseDataSource repository;

    private RecentBrowseCache(RecentBrowseDataSource repository) {
        this.repository = repository;
    }

    /**
     * Only the source from the first call is kept, and arguments of later calls are ignored.
     */
    public static RecentBrowseCache getInstance(RecentBrowseDataSource repository) {
        if (instance == null) {
            instance = new RecentBrowseCache(repository);
        }
        return instance;
    }

    @Override
    public void deleteAll(CountCallback callback) {
        if (repository != null) {
            repository.deleteAll(callback);
        }
    }

    @Override
    public void loadAll(ListCallback callback) {
        // With no source the callback is never called, so the caller receives neither success nor
        // failure.
        if (repository == null) return;
        repository.loadAll(new RecentBrowsePageCallback(this, callback));
    }

    @Override
    public void count(CountCallback callback) {
        if (repository != null) {
            repository.count(callback);
        }
    }

    @Override
    public long count() {
        if (repository != null) {
            return repository.count();
        }
        return 0;
    }

    @Override
    public void save(RecentBrowse recentBrowse) {
        if (repository != null) {
            repository.save(recentBrowse);
        }
    }

    @Override
    public void deleteBefore(Date update) {
        if (repository != null) {
            repository.deleteBefore(update);
        }
    }
}
