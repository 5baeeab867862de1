/*
 * Delivers search responses to FortunetellerSearchResultFragment on the main thread. The
 * subscription goes to the fragment for cancelRequest, the data goes to loadData, finishing ends
 * the loading state, and a failure triggers the fragment's reload.
 */
package com.nc.fortuneteller.ui;

import com.common.BeanObserver;
import com.core.bean.SearchResultBean;

import io.reactivex.disposables.Disposable;

class SearchResultObserver extends BeanObserver<SearchResultBean> {

    final FortunetellerSearchResultFragment fragment;

    SearchResultObserver(FortunetellerSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBeanFailure(SearchResultBean model) {
        super.onBeanFailure(model);
    }

    @Override
    public void onFailure(Exception e) {
        super.onFailure(e);
        // After the base class handles the error, the fragment is asked to reload, with null as
        // the refresh layout.
        this.fragment.reload(null);
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.fragment.disposable = d;
    }

    @Override
    public void onFinish() {
        this.fragment.finishLoading();
    }

    @Override
    public void onSuccess(SearchResultBean bean) {
        this.fragment.loadData(bean.data);
    }
}
