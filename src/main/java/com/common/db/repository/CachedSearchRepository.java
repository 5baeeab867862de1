/*
 * Wraps another SearchRepository and forwards every call to it. loadAll and deleteAll give the
 * wrapped repository callback adapters that hold this object. When a loaded list triggers a trim,
 * the adapter calls deleteById back through this class.
 */
package com.common.db.repository;

import com.common.db.entity.SearchHistory;

import android.support.annotation.NonNull;

import java.util.List;

public class CachedSearchRepository implements SearchRepository {

    private static CachedSearchRepository instance;
    private final SearchRepository repository;

    private CachedSearchRepository(SearchRepository repository) {
        this.repository = repository;
    }

    /**
     * Only the repository from the first call is kept, and arguments of later calls are ignored.
     */
    public static CachedSearchRepository getInstance(SearchRepository repository) {
        if (instance == null) {
            instance = new CachedSearchRepository(repository);
        }
        return instance;
    }

    @Override
    public void insert(SearchHistory pair) {
        repository.insert(pair);
    }

    @Override
    public void loadAll(@NonNull ListResultCallback callback) {
        // The loaded list may trigger a trim of the rows older than it.
        repository.loadAll(new SearchHistoryTrimCallback(this, callback));
    }

    @Override
    public void deleteAll(@NonNull IntResultCallback callback) {
        // The wrapper forwards the deleted-row count and any failure unchanged.
        repository.deleteAll(new IntCallbackWrapper(this, callback));
    }

    @Override
    public void delete(SearchHistory pair) {
        repository.delete(pair);
    }

    @Override
    public void deleteById(int rowId) {
        repository.deleteById(rowId);
    }

    private void keepLatest(List<SearchHistory> pairs) {

    }
}
