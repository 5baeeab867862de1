/*
 * Receives the recent-browse row count on the main thread and passes it to a CountCallback. An
 * error in the count query becomes onFailure.
 */
package com.common.db.repository;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CountObserver implements Observer<Long> {
    final RecentBrowseRepository repository;
    final RecentBrowseDataSource.CountCallback callback;

    CountObserver(RecentBrowseRepository repository, RecentBrowseDataSource.CountCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Long count) {
        // Narrowed with intValue, so a count above Integer.MAX_VALUE would wrap. A count of zero
        // still goes to onSuccess.
        callback.onSuccess(count.intValue());
    }

    @Override
    public void onError(Throwable e) {
        callback.onFailure();
    }

    @Override
    public void onComplete() {

    }
}
