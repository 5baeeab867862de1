/*
 * Combines a fortune response and a banner response into one FortuneBannerData that keeps only the
 * first banner and records whether a key was given.
 */
package com.nc.home.ui;

import android.text.TextUtils;

import com.common.utils.CollectionUtil;
import com.core.bean.BannerBean;
import com.core.bean.FortuneBean_v_1_6;
import com.nc.home.ui.BaseHomeModel.FortuneBannerData;

import io.reactivex.functions.BiFunction;

class FortuneBannerZipper implements BiFunction<FortuneBean_v_1_6, BannerBean, FortuneBannerData> {

    final BaseHomeModel model;
    final String key;

    FortuneBannerZipper(BaseHomeModel model, String key) {
        this.model = model;
        this.key = key;
    }

    @Override
    public FortuneBannerData apply(FortuneBean_v_1_6 fortuneBean, BannerBean bannerBean) throws Exception {
        // The banner is null when the response is null or its list is empty or missing;
        // TextUtils.isEmpty makes the flag true only for a non-null, non-zero-length key.
        return new FortuneBannerData(fortuneBean, bannerBean != null && CollectionUtil.sizeOf(bannerBean.data) >= 1
                ? bannerBean.data.get(0) : null, !TextUtils.isEmpty(key));
    }
}
