/*
 * Unpacks the three-element array from the home data stream into fortune data, the banner list and
 * the quick-calculate response, and passes them to the presenter's navigator. The subscription is
 * kept in the presenter's chatDisposable, and the navigator's refresh indicator is stopped when
 * the stream finishes.
 */
package com.nc.home.ui;

import com.common.ErrorHandlingObserver;
import com.core.bean.BannerBean;
import com.core.bean.BannerBean.DataBean;
import com.core.bean.QuickCalculateBean;
import com.nc.home.ui.BaseHomeModel.FortuneBannerData;

import java.util.List;

import io.reactivex.disposables.Disposable;

class BannerDataObserver extends ErrorHandlingObserver<Object[]> {

    final BaseHomePresenter fragment;

    BannerDataObserver(BaseHomePresenter fragment) { this.fragment = fragment; }

    @Override
    public void onSubscribe(Disposable d) { fragment.chatDisposable = d; }

    @Override
    public void onNext(Object[] o) {
        // The indexes match the array HomeDataSorter builds (0 fortune, 1 banners, 2
        // quick-calculate); any other layout throws ClassCastException.
        FortuneBannerData fortune = (FortuneBannerData) o[0];
        // A null BannerBean at index 1 throws NullPointerException here.
        List<DataBean> banners = ((BannerBean) o[1]).data;
        QuickCalculateBean quickCalculateList = (QuickCalculateBean) o[2];
        if (fragment.navigator != null) { fragment.navigator.showHomeData(fortune, banners, quickCalculateList); }
    }

    @Override
    public void onServerError(Exception e) {
        super.onServerError(e);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (fragment.navigator != null) { fragment.navigator.finishRefresh(); }
    }
}
