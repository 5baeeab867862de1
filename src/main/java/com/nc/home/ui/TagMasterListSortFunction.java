/*
 * Sorts a tag master list bean's data in place by its natural order and hands that same bean to
 * the next RxJava step. A null bean or a null list passes through untouched.
 */
package com.nc.home.ui;

import com.core.bean.TagMasterListBean;

import io.reactivex.functions.Function;

import java.util.Collections;

class TagMasterListSortFunction implements Function<TagMasterListBean, TagMasterListBean> {
  private final BaseHomeModel model;

  TagMasterListSortFunction(BaseHomeModel model) {
    this.model = model;
  }

  @Override
  public TagMasterListBean apply(TagMasterListBean tagMasterListBean) throws Exception {
    if (tagMasterListBean != null && tagMasterListBean.data != null) {
      Collections.sort(tagMasterListBean.data);
    }
    return tagMasterListBean;
  }
}
