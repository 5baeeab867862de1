/*
 * Receives one page of the fortuneteller list and feeds its data, its failure and its end back
 * into FortunetellerListFragment.
 */
package com.nc.fortuneteller.ui;

import com.common.BeanObserver;
import com.core.bean.ServiceListBean;

import io.reactivex.disposables.Disposable;

/**
 * Hands one page of the fortuneteller list to the fragment.
 */
class ServiceListCallback extends BeanObserver<ServiceListBean> {

    final FortunetellerListFragment fragment;

    ServiceListCallback(FortunetellerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Kept so that cancelRequest can drop this page.
        fragment.disposable = d;
    }

    @Override
    public void onSuccess(ServiceListBean bean) {
        fragment.loadData(bean.data);
    }

    @Override
    public void onFailure(Exception e) {
        super.onFailure(e);
        // On failure the fragment's reload is called with null after the base class has handled
        // the error.
        fragment.reload(null);
    }

    @Override
    public void onFinish() {
        // Clearing the disposable here leaves cancelRequest nothing to cancel once the page is
        // done.
        fragment.finishLoading();
        fragment.disposable = null;
    }
}
