/*
 * Joins the fortune-banner data, the banner response and the quick-calculate response into a
 * three-element array in that order, after sorting the quick-calculate list in place.
 */
package com.nc.home.ui;

import com.core.bean.BannerBean;
import com.core.bean.QuickCalculateBean;
import com.nc.home.ui.BaseHomeModel.FortuneBannerData;

import java.util.Collections;

import io.reactivex.functions.Function3;

class HomeDataSorter implements Function3<FortuneBannerData, BannerBean, QuickCalculateBean, Object[]> {

    final BaseHomeModel model;

    HomeDataSorter(BaseHomeModel model) { this.model = model; }

    @Override
    public Object[] apply(FortuneBannerData fortuneBannerData, BannerBean bannerBean, QuickCalculateBean quickCalculateBean) throws Exception {
        // A null response or a null list skips the sort, and the response is still stored in the
        // array as it is.
        if (quickCalculateBean != null && quickCalculateBean.data != null) { Collections.sort(quickCalculateBean.data); }
        return new Object[]{ fortuneBannerData, bannerBean, quickCalculateBean };
    }
}
