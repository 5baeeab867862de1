/*
 * RxJava error consumer whose accept does nothing, so any error ends the stream without being
 * thrown.
 */
package com.nc.home.ui;

import io.reactivex.functions.Consumer;

class ErrorIgnoringConsumer implements Consumer<Throwable> {
    final BaseHomePresenter owner;

    ErrorIgnoringConsumer(BaseHomePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
    }
}
