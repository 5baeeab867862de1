/*
 * Emits the recent-browse row count once for RecentBrowseRepository.count(callback). It never
 * completes, and an exception from the query reaches the observer's onError.
 */
package com.common.db.repository;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class CountEmitter implements ObservableOnSubscribe<Long> {
    final RecentBrowseRepository repository;

    CountEmitter(RecentBrowseRepository repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
        emitter.onNext(repository.dao.getCount());
    }
}
