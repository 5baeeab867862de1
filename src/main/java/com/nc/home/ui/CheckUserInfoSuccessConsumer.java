/*
 * Forwards the checkUserInfo reply as the single value of the outer emitter and then completes it.
 * This ends the sequence begun in CheckUserInfoObservable.
 */
package com.nc.home.ui;

import com.core.bean.CheckUserInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

class CheckUserInfoSuccessConsumer implements Consumer<CheckUserInfo> {
    final ObservableEmitter emitter;
    final CheckUserInfoObservable owner;

    CheckUserInfoSuccessConsumer(CheckUserInfoObservable owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void accept(CheckUserInfo checkUserInfo) throws Exception {
        emitter.onNext(checkUserInfo);
        emitter.onComplete();
    }
}
