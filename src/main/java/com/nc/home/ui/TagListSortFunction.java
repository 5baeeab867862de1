/*
 * Sorts a tag list bean's data in place by its natural order and returns the same bean. A null
 * bean or a null list is passed on unchanged.
 */
package com.nc.home.ui;

import com.core.bean.TagListBean;

import io.reactivex.functions.Function;

import java.util.Collections;

class TagListSortFunction implements Function<TagListBean, TagListBean> {
  private final BaseHomeModel model;

  TagListSortFunction(BaseHomeModel model) {
    this.model = model;
  }

  @Override
  public TagListBean apply(TagListBean tagListBean) throws Exception {
    if (tagListBean != null && tagListBean.data != null) {
      Collections.sort(tagListBean.data);
    }
    return tagListBean;
  }
}
