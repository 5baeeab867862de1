/*
 * Turns a failed user-info check into a normal result. The throwable is dropped, and the emitter
 * gets an empty CheckUserInfo followed by completion, so subscribers never see this error.
 */
package com.nc.home.ui;

import com.core.bean.CheckUserInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

class CheckUserInfoErrorConsumer implements Consumer<Throwable> {

    final ObservableEmitter emitter;
    final CheckUserInfoObservable owner;

    CheckUserInfoErrorConsumer(CheckUserInfoObservable owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        emitter.onNext(new CheckUserInfo());
        emitter.onComplete();
    }
}
