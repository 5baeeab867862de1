/*
 * Map step for the image-list response: sorts its data list in place by natural ordering and
 * returns the same bean.
 */
package com.nc.fortuneteller.ui;

import com.core.bean.MasterDetailsAllImageBean;

import java.util.Collections;

import io.reactivex.functions.Function;

class ImageListSortFunction implements Function<MasterDetailsAllImageBean, MasterDetailsAllImageBean> {

    final FortunetellerDetailsRepository repository;

    ImageListSortFunction(FortunetellerDetailsRepository repository) {
        this.repository = repository;
    }

    @Override
    public MasterDetailsAllImageBean apply(MasterDetailsAllImageBean bean) throws Exception {
        // A null list passes through unchanged instead of failing the zipped load.
        if (bean.data != null)
            Collections.sort(bean.data);
        return bean;
    }
}
