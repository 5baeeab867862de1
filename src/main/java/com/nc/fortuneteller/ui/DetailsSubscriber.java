/*
 * Receives the combined details array, hands its six parts to the presenter's view, then saves the
 * master details to recent browsing. It also records the subscription on the presenter and clears
 * it when the request finishes.
 */
package com.nc.fortuneteller.ui;

import com.common.ErrorHandlingObserver;
import com.core.bean.MasterDetailInfoBean;
import com.core.bean.MasterDetailsAllImageBean;
import com.core.bean.MasterDetailsBean_v_1_4;
import com.core.bean.MasterEvaluationListBean;
import com.core.bean.MasterIsFollowBean;
import com.core.bean.MasterServiceBean;

import io.reactivex.disposables.Disposable;

class DetailsSubscriber extends ErrorHandlingObserver<Object[]> {

    final FortunetellerDetailsPresenter owner;

    DetailsSubscriber(FortunetellerDetailsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Object[] array) {
        // Notify view.
        FortunetellerDetailsView view = owner.view;
        // With no view attached the whole result is dropped, including the recent-browse save
        // below.
        if (view == null) return;
        view.onDetailsLoaded((MasterDetailsBean_v_1_4) array[0],
                (MasterIsFollowBean) array[1],
                (MasterDetailsAllImageBean) array[2],
                (MasterDetailInfoBean) array[3],
                (MasterServiceBean) array[4],
                (MasterEvaluationListBean) array[5]);
        // Store to recent.
        owner.cacheMasterDetails((MasterDetailsBean_v_1_4) array[0]);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // This is set on subscribe, not on success, so loadDetails refuses to start a second
        // request even while this one is still in flight.
        owner.detailsLoaded = true;
        owner.detailsDisposable = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.detailsDisposable = null;
    }
}
