/*
 * Passes each FortuneBannerData it receives to the presenter navigator's showError. Its
 * subscription is tracked in the presenter's countDisposable and cleared once the stream finishes.
 */
package com.nc.home.ui;

import com.common.ErrorHandlingObserver;
import com.nc.home.ui.BaseHomeModel.FortuneBannerData;

import io.reactivex.disposables.Disposable;

class HomeStateObserver extends ErrorHandlingObserver<FortuneBannerData> {

    final BaseHomePresenter fragment;

    HomeStateObserver(BaseHomePresenter fragment) { this.fragment = fragment; }

    @Override
    public void onSubscribe(Disposable d) { fragment.countDisposable = d; }

    @Override
    public void onNext(FortuneBannerData fortuneBannerData) {
        // A null navigator means there is no screen to update, so the value is dropped.
        if (fragment.navigator != null) { fragment.navigator.showError(fortuneBannerData); }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.countDisposable = null;
    }
}
