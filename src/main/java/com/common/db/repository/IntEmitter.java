/*
 * When subscribed, runs the recent-browse DAO's deleteAll and emits the number of deleted rows
 * once, without completing. An exception thrown by the delete goes to onError.
 */
package com.common.db.repository;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class IntEmitter implements ObservableOnSubscribe<Integer> {
    final RecentBrowseRepository repository;

    IntEmitter(RecentBrowseRepository repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
        emitter.onNext(repository.dao.deleteAll());
    }
}
