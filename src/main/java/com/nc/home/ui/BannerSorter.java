/*
 * Sorts a banner response's data list in place by its natural order and returns the same bean; a
 * null bean or null list passes through unchanged.
 */
package com.nc.home.ui;

import com.core.bean.BannerBean;

import java.util.Collections;

import io.reactivex.functions.Function;

class BannerSorter implements Function<BannerBean, BannerBean> {

    final BaseHomeModel model;

    BannerSorter(BaseHomeModel model) { this.model = model; }

    @Override
    public BannerBean apply(BannerBean bannerBean) throws Exception {
        if (bannerBean != null && bannerBean.data != null) { Collections.sort(bannerBean.data); }
        return bannerBean;
    }
}
