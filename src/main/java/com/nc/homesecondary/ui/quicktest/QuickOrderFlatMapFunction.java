/*
 * For each quick order, requests the master details by the order's data.masterid and zips the
 * order with those details through QuickOrderZipFunction into a two-element Object[].
 */
package com.nc.homesecondary.ui.quicktest;

import api.ChatApiClient;

import com.core.bean.QuickOrderInfo;

class QuickOrderFlatMapFunction implements io.reactivex.functions.Function<QuickOrderInfo, io.reactivex.ObservableSource<Object[]>> {
    final QuickAnswerApi parent;

    QuickOrderFlatMapFunction(QuickAnswerApi parent) {
        this.parent = parent;
    }

    @Override
    public io.reactivex.ObservableSource<Object[]> apply(QuickOrderInfo quickOrderInfo) throws Exception {
        // Observable.just emits the order once, so this zip emits at most one pair.
        return io.reactivex.Observable.zip(io.reactivex.Observable.just(quickOrderInfo), ChatApiClient.getService().getMasterDetails(quickOrderInfo.data.masterid), new QuickOrderZipFunction(this));
    }
}
