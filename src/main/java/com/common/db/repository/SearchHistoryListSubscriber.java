/*
 * Receives the search-history list from SearchHistoryLoadTask's query on the main thread and
 * reports it to that task's callback. An empty list is sent as onFailure rather than as an empty
 * success.
 */
package com.common.db.repository;

import com.common.db.entity.SearchHistory;

import android.util.Log;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.List;

class SearchHistoryListSubscriber implements Subscriber<List<SearchHistory>> {
    final SearchHistoryLoadTask loadTask;

    SearchHistoryListSubscriber(SearchHistoryLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Requests without limit; the load task takes only the first list.
        Log.d("@@@@@@@", s.toString());
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onNext(List<SearchHistory> pairs) {
        if (pairs.isEmpty()) {
            loadTask.callback.onFailure();
        } else {
            // On this path onSuccess always receives at least one entry.
            loadTask.callback.onSuccess(pairs);
        }
    }

    @Override
    public void onComplete() {

    }
}
