/*
 * Sorts a banner bean's data list in place by its natural order and returns that same bean for the
 * next RxJava step. A null bean or a null list is left untouched.
 */
package com.nc.home.ui;

import com.core.bean.BannerBean;

import io.reactivex.functions.Function;

import java.util.Collections;

class BannerSortFunction implements Function<BannerBean, BannerBean> {
  private final BaseHomeModel model;

  BannerSortFunction(BaseHomeModel model) {
    this.model = model;
  }

  @Override
  public BannerBean apply(BannerBean bannerBean) throws Exception {
    if (bannerBean != null && bannerBean.data != null) {
      Collections.sort(bannerBean.data);
    }
    return bannerBean;
  }
}
