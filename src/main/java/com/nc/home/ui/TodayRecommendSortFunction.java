/*
 * Sorts a today recommend list bean's data in place by its natural order and returns the same bean
 * for the next RxJava step. A null bean or a null list passes through unchanged.
 */
package com.nc.home.ui;

import com.core.bean.TodayRecommendListBean;

import io.reactivex.functions.Function;

import java.util.Collections;

class TodayRecommendSortFunction
    implements Function<TodayRecommendListBean, TodayRecommendListBean> {
  private final BaseHomeModel model;

  TodayRecommendSortFunction(BaseHomeModel model) {
    this.model = model;
  }

  @Override
  public TodayRecommendListBean apply(TodayRecommendListBean todayRecommendListBean)
      throws Exception {
    if (todayRecommendListBean != null && todayRecommendListBean.data != null) {
      Collections.sort(todayRecommendListBean.data);
    }
    return todayRecommendListBean;
  }
}
