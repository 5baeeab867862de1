/*
 * Delivers the recent-browse delete-all count to a CountCallback on the main thread, because
 * RecentBrowseRepository.deleteAll observes on the main thread.
 */
package com.common.db.repository;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class IntegerObserver implements Observer<Integer> {
    final RecentBrowseRepository repository;
    final RecentBrowseDataSource.CountCallback callback;

    IntegerObserver(RecentBrowseRepository repository, RecentBrowseDataSource.CountCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Integer integer) {
        // Zero deleted rows still counts as success here. The search-history path differs:
        // CountDispatchTask reports zero as a failure.
        callback.onSuccess(integer);
    }

    @Override
    public void onError(Throwable e) {
        // Any error from the delete ends here, including one thrown inside the DAO.
        callback.onFailure();
    }

    @Override
    public void onComplete() {

    }
}
