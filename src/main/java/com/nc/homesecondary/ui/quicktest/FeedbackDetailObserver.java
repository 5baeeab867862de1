/*
 * Receives the zipped feedback-detail result and hands it to FeedbackDetailFragment. It records
 * the subscription on the fragment, and when finished it stops the refresh animation and
 * re-enables the consult button.
 */
package com.nc.homesecondary.ui.quicktest;

import com.common.ErrorHandlingObserver;
import com.core.bean.MasterDetailsBean;
import com.core.bean.QTFeedbackDetailBean;
import com.core.bean.QTMasterPriceBean;

import io.reactivex.disposables.Disposable;

class FeedbackDetailObserver extends ErrorHandlingObserver<Object[]> {
    final FeedbackDetailFragment fragment;

    FeedbackDetailObserver(FeedbackDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object[] objects) {
        // Indices match the order FeedbackZipFunction packs them in: feedback detail, master
        // details, master price. Only the first two are unwrapped to their data field.
        QTFeedbackDetailBean feedbackObj = (QTFeedbackDetailBean) objects[0];
        MasterDetailsBean masterObj = (MasterDetailsBean) objects[1];
        QTMasterPriceBean masterPrice = (QTMasterPriceBean) objects[2];
        fragment.bindData(feedbackObj.data, masterObj.data, masterPrice);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored on the fragment as pendingRequest, where the fragment can reach this request.
        fragment.pendingRequest = d;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.refreshLayout.finishRefresh();
        fragment.consultButton.setEnabled(true);
    }
}
