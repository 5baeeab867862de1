/*
 * RxJava error consumer that holds a BaseHomePresenter; its accept does nothing with the Throwable
 * it receives.
 */
package com.nc.home.ui;

class ErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {

    final BaseHomePresenter presenter;

    ErrorConsumer(BaseHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable v) throws Exception {
    }
}
