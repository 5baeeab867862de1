/*
 * Runs on the main thread after a search-history delete-all and reports the deleted-row count to
 * the caller's callback.
 */
package com.common.db.repository;

class CountDispatchTask implements Runnable {
    final CountLoadTask dispatcher;
    final int count;

    CountDispatchTask(CountLoadTask dispatcher, int count) {
        this.dispatcher = dispatcher;
        this.count = count;
    }

    @Override
    public void run() {
        // Zero deleted rows counts as onFailure, for example when clearing a table that is already
        // empty.
        if (count > 0) {
            dispatcher.callback.onSuccess(count);
        } else {
            dispatcher.callback.onFailure();
        }
    }
}
