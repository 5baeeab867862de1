/*
 * Callbacks a home presenter uses to drive its view: end the refresh, show an error, or deliver
 * fortune, banner and quick-calculation data together.
 */
package com.nc.home.ui;

import com.core.bean.BannerBean;
import com.core.bean.QuickCalculateBean;

import java.util.List;

public interface BaseHomeView {
    void finishRefresh();

    void showError(BaseHomeModel.FortuneBannerData data);

    void showHomeData(BaseHomeModel.FortuneBannerData data, List<BannerBean.DataBean> banners, QuickCalculateBean quickCalculateBean);
}
