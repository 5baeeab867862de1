/*
 * Sorts an attention bean's data list in place by its natural order and passes the same bean on
 * down the RxJava chain. A null bean or a null list passes through unchanged.
 */
package com.nc.home.ui;

import com.core.bean.AttentionBean;

import io.reactivex.functions.Function;

import java.util.Collections;

class AttentionSortFunction implements Function<AttentionBean, AttentionBean> {
  private final BaseHomeModel model;

  AttentionSortFunction(BaseHomeModel model) {
    this.model = model;
  }

  @Override
  public AttentionBean apply(AttentionBean attentionBean) throws Exception {
    if (attentionBean != null && attentionBean.data != null) {
      // The sort happens in place, so any other holder of this list sees the new order.
      Collections.sort(attentionBean.data);
    }
    return attentionBean;
  }
}
