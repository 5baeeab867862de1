package com.common.db.repository;

/**
 * Subscribes to the watched query from the disk-IO executor; the subscription stays open after run
 * returns.
 */
class SearchHistoryLoadTask implements Runnable {
    final SearchRepositoryImpl repository;
    final SearchRepository.ListResultCallback callback;

    SearchHistoryLoadTask(SearchRepositoryImpl repository, SearchRepository.ListResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void run() {
        repository.dao.getAll().subscribe(new SearchHistoryListSubscriber(this));

    }
}
