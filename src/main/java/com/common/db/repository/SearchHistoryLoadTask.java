package com.common.db.repository;

import io.reactivex.android.schedulers.AndroidSchedulers;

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
        // Room emits on its own IO thread; the callback touches views, so it is moved to the main thread.
        repository.dao.getAll().observeOn(AndroidSchedulers.mainThread()).subscribe(new SearchHistoryListSubscriber(this));

    }
}
