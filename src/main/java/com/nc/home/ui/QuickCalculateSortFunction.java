/*
 * Sorts a quick calculation bean's data list in place by its natural order and returns the same
 * bean. A null bean or a null list passes through untouched.
 */
package com.nc.home.ui;

import com.core.bean.QuickCalculateBean;

import io.reactivex.functions.Function;

import java.util.Collections;

class QuickCalculateSortFunction implements Function<QuickCalculateBean, QuickCalculateBean> {
  private final QuickTestChildFragment fragment;

  QuickCalculateSortFunction(QuickTestChildFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public QuickCalculateBean apply(QuickCalculateBean quickCalculateBean) throws Exception {
    if (quickCalculateBean != null && quickCalculateBean.data != null) {
      Collections.sort(quickCalculateBean.data);
    }
    return quickCalculateBean;
  }
}
