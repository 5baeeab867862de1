/*
 * Sits between the recent-browse source and the caller and passes every list through. On a full
 * page of 30, it first asks the cache to delete rows browsed before the last entry.
 */
package com.common.db.repository;

import com.common.db.entity.RecentBrowse;

import java.util.List;

class RecentBrowsePageCallback implements RecentBrowseDataSource.ListCallback {
    final RecentBrowseCache cache;
    final RecentBrowseDataSource.ListCallback callback;

    RecentBrowsePageCallback(RecentBrowseCache cache, RecentBrowseDataSource.ListCallback callback) {
        this.cache = cache;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<RecentBrowse> pairs) {
        // A full page: drop everything browsed before its last entry
        if (pairs.size() == 30) {
            // Index 29 is the 30th entry. A list of 31 fails the equality check and triggers no
            // delete.
            RecentBrowse pair = pairs.get(29);
            cache.deleteBefore(pair.browseTime);
        }
        // The caller receives the list as it was loaded, whether or not a delete was requested.
        callback.onSuccess(pairs);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
