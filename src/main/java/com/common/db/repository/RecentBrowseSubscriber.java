/*
 * Turns the first recent-browse list from the DAO into a ListCallback call on the main thread. An
 * empty list and a query error both become onFailure, so the caller cannot tell them apart.
 */
package com.common.db.repository;

import com.common.db.entity.RecentBrowse;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.List;

class RecentBrowseSubscriber implements Subscriber<List<RecentBrowse>> {
    final RecentBrowseRepository repository;
    final RecentBrowseDataSource.ListCallback callback;

    RecentBrowseSubscriber(RecentBrowseRepository repository, RecentBrowseDataSource.ListCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Requests without limit; the repository takes only the first list.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onError(Throwable t) {
        // Prints the error, then reports failure without passing the Throwable on.
        t.printStackTrace();
        callback.onFailure();
    }

    @Override
    public void onNext(List<RecentBrowse> recentBrowses) {
        // An empty table is reported as failure, not as an empty success.
        if (recentBrowses.isEmpty()) {
            callback.onFailure();
        } else {
            callback.onSuccess(recentBrowses);
        }
    }

    @Override
    public void onComplete() {

    }
}
