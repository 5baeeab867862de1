/*
 * Ignores the Long value it receives. On each call, it zips the assigned-order request for the
 * stored key with the grab-order request into one array through MasterOrderZipper.
 */
package com.nc.home.ui;

import api.ChatApiClient;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class OrderChatPoller implements Function<Long, ObservableSource<Object[]>> {

    final FortunetellerHomeModel model;
    final String key;

    OrderChatPoller(FortunetellerHomeModel model, String key) {
        this.model = model;
        this.key = key;
    }

    @Override
    public ObservableSource<Object[]> apply(Long aLong) throws Exception {
        // zip emits only after both requests emit, and an error from either one ends this inner
        // stream.
        return Observable.zip(
                ChatApiClient.getInstance().getAssignedOrders(key),
                ChatApiClient.getInstance().getGrabOrders(),
                new MasterOrderZipper(this));
    }
}
