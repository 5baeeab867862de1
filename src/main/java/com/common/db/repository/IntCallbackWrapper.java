/*
 * Adapter that CachedSearchRepository passes down for deleteAll. It forwards the deleted-row count
 * and any failure to the caller's callback without changing them.
 */
package com.common.db.repository;

class IntCallbackWrapper implements SearchRepository.IntResultCallback {
    final CachedSearchRepository repository;
    final SearchRepository.IntResultCallback callback;

    IntCallbackWrapper(CachedSearchRepository repository, SearchRepository.IntResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int count) {
        callback.onSuccess(count);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
