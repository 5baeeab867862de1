/*
 * Forwards the combined loading result to the parent fragment, when one is attached. On error it
 * passes a null array instead, so the parent handles success and failure through a single method.
 */
package com.nc.home.ui;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class LoadingParentObserver implements Observer<Object[]> {
    final LoadingFragment fragment;

    LoadingParentObserver(LoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Keeps the Disposable on the fragment so the fragment can cancel the load.
        fragment.subscription = d;
    }

    @Override
    public void onNext(Object[] values) {
        if (fragment.mParentFragment != null) {
            fragment.mParentFragment.onDataLoaded(values);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (fragment.mParentFragment != null) {
            fragment.mParentFragment.onDataLoaded((Object[]) null);
        }
    }

    @Override
    public void onComplete() {

    }
}
