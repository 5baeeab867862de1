/*
 * Wraps the caller's callback for CachedSearchRepository.loadAll and passes every list through.
 * When exactly 4 entries arrive, it first calls deleteById on the repository with the rowId of the
 * fourth entry.
 */
package com.common.db.repository;

import com.common.db.entity.SearchHistory;

import java.util.List;

class SearchHistoryTrimCallback implements SearchRepository.ListResultCallback {
    final CachedSearchRepository repository;
    final SearchRepository.ListResultCallback callback;

    SearchHistoryTrimCallback(CachedSearchRepository repository, SearchRepository.ListResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<SearchHistory> pairs) {
        // A full list: trim entries by the id of its last item
        if (pairs.size() == 4) {
            // Only a list of exactly 4 entries reaches this line; lists of 3 or 5 trigger nothing.
            SearchHistory pair = pairs.get(3);
            repository.deleteById(pair.rowId);
        }
        // The delete is requested through the repository before the caller sees the list, which is
        // forwarded unchanged.
        callback.onSuccess(pairs);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
