/*
 * Second step of order creation: receives the service-status result and either sends the
 * create-order request or fails the stream, so an order is requested only after the status check
 * reports true. The eight captured values are forwarded to the request unchanged.
 */
package com.nc.fortuneteller.ui;

import com.core.bean.CheckMasterServiceStatusBean;
import com.core.bean.CreateOrderBean;

import api.ChatApiClient;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class CreateOrderFunction implements Function<CheckMasterServiceStatusBean, ObservableSource<CreateOrderBean>> {

    final FortunetellerDetailsRepository repository;
    final String token;
    final String masterId;
    final String masterName;
    final String serviceId;
    final String serviceName;
    final String servicePrice;
    final String serviceTime;

    CreateOrderFunction(FortunetellerDetailsRepository repository, String token, String masterId, String masterName, String serviceId, String serviceName, String servicePrice, String serviceTime) {
        this.repository = repository;
        this.token = token;
        this.masterId = masterId;
        this.masterName = masterName;
        this.serviceId = serviceId;
        this.serviceName = serviceName;
        this.servicePrice = servicePrice;
        this.serviceTime = serviceTime;
    }

    @Override
    public ObservableSource<CreateOrderBean> apply(CheckMasterServiceStatusBean bean) throws Exception {
        // A true data flag lets the request go ahead. False throws OrderFullException, which
        // flatMap turns into an onError that reaches OrderSubscriber instead of a created order.
        if (bean.data)
            return ChatApiClient.getInstance().createOrder(token, masterId, masterName, serviceId, serviceName, servicePrice, serviceTime);
        else
            throw new FortunetellerDetailsRepository.OrderFullException("订单已满,暂不接单");
    }
}
