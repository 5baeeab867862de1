package com.nc.home.ui;

import com.common.ErrorHandlingObserver;
import com.nc.home.ui.BaseHomeModel.ResultHolder;

import io.reactivex.disposables.Disposable;

/**
 * Hands the home result to the presenter; when finished it marks the load as done and calls
 * finishRefresh.
 */
class HomeDataObserver extends ErrorHandlingObserver<ResultHolder> {

    final BaseHomePresenter fragment;

    HomeDataObserver(BaseHomePresenter fragment) { this.fragment = fragment; }

    @Override
    public void onSubscribe(Disposable d) { fragment.orderDisposable = d; }

    @Override
    public void onNext(ResultHolder resultHolder) { fragment.onHomeDataLoaded(resultHolder); }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.orderDisposable = null;
        if (fragment.view != null) { fragment.view.finishRefresh(); }
    }
}
