/*
 * Map step for the detail-info response: sorts its data list in place by the elements' natural
 * ordering and passes the same bean on.
 */
package com.nc.fortuneteller.ui;

import com.core.bean.MasterDetailInfoBean;

import java.util.Collections;

import io.reactivex.functions.Function;

class DetailInfoSortFunction implements Function<MasterDetailInfoBean, MasterDetailInfoBean> {

    final FortunetellerDetailsRepository repository;

    DetailInfoSortFunction(FortunetellerDetailsRepository repository) {
        this.repository = repository;
    }

    @Override
    public MasterDetailInfoBean apply(MasterDetailInfoBean bean) throws Exception {
        // A null list passes through unsorted instead of failing the zipped load.
        if (bean.data != null)
            Collections.sort(bean.data);
        return bean;
    }
}
