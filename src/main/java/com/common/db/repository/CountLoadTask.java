/*
 * Deletes all search-history rows on whatever thread runs it, then posts the returned count to the
 * main thread. There, CountDispatchTask turns the count into onSuccess or onFailure.
 */
package com.common.db.repository;

class CountLoadTask implements Runnable {
    final SearchRepositoryImpl repository;
    final SearchRepository.IntResultCallback callback;

    CountLoadTask(SearchRepositoryImpl repository, SearchRepository.IntResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void run() {
        final int count = repository.dao.deleteAll();
        repository.appExecutors.getMainThread().execute(new CountDispatchTask(this, count));
    }
}
