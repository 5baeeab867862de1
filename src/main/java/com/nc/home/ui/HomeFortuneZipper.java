/*
 * Builds HomeFortuneData from the data lists of a fortune response and a banner response, plus a
 * flag that is true when key is non-empty.
 */
package com.nc.home.ui;

import android.text.TextUtils;

import com.core.bean.BannerBean;
import com.core.bean.HomeFortuneBean;
import com.nc.home.ui.BaseHomeModel.HomeFortuneData;

import io.reactivex.functions.BiFunction;

class HomeFortuneZipper implements BiFunction<HomeFortuneBean, BannerBean, HomeFortuneData> {

    final BaseHomeModel model;
    final String key;

    HomeFortuneZipper(BaseHomeModel model, String key) {
        this.model = model;
        this.key = key;
    }

    @Override
    public HomeFortuneData apply(HomeFortuneBean fortuneBean, BannerBean bannerBean) throws Exception {
        // If either response is null, this throws NullPointerException and the zipped stream ends
        // with that error.
        return new HomeFortuneData(fortuneBean.data, bannerBean.data, !TextUtils.isEmpty(key));
    }
}
