package com.common.db.repository;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Subscribes to the watched query from the disk-IO executor; it delivers the current rows once and
 * then completes.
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
        repository.dao.getAll().take(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new SearchHistoryListSubscriber(this));

    }
}
