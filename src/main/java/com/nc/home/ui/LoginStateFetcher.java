/*
 * Turns the splash check for the fragment's context into an Observable source. The source emits
 * the Boolean from SplashHelper.shouldShowSplash and nothing else.
 */
package com.nc.home.ui;

import com.nc.home.utils.SplashHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class LoginStateFetcher implements ObservableOnSubscribe<Boolean> {

    final LoadingFragment fragment;

    LoginStateFetcher(LoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        // Emits the splash flag once and then completes.
        boolean login = SplashHelper.shouldShowSplash(fragment.getContext());
        emitter.onNext(login);
        emitter.onComplete();
    }
}
