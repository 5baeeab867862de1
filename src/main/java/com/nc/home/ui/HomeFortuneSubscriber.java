/*
 * Observer for one home fortune load, wired to the presenter through shared fields. Its Disposable
 * goes into tagDisposable on subscription and is cleared on finish, and each value is handed to
 * statusListener.
 */
package com.nc.home.ui;

import com.common.ErrorHandlingObserver;

/**
 * Forwards home fortune data to the presenter's current status listener and keeps the subscription
 * handle on the presenter.
 */
class HomeFortuneSubscriber extends ErrorHandlingObserver<BaseHomeModel.HomeFortuneData> {
    final BaseHomePresenter presenter;

    HomeFortuneSubscriber(BaseHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseHomeModel.HomeFortuneData data) {
        HomeContentView view = presenter.statusListener;
        // The listener may be gone by the time data arrives; in that case the result is dropped.
        if (view != null) {
            view.showHomeData(data);
        }
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        // Overwrites any handle already stored, so the presenter keeps only the latest load's
        // handle.
        presenter.tagDisposable = d;
    }

    @Override
    public void onFinish() {
        // The base class's finish handling runs before the handle is dropped.
        super.onFinish();
        // The stored handle is cleared when the load ends, so the presenter no longer keeps a
        // finished subscription.
        presenter.tagDisposable = null;
    }
}
