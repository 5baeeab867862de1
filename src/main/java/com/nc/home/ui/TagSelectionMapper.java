/*
 * Turns a tag list into a single TagSection. It finds the previously selected tag's index, loads
 * that tag's masters through the model, and zips them with a section holding the index and the
 * list. When sizeOf reports 0, it emits a section with position -1 and no data, and makes no
 * master request.
 */
package com.nc.home.ui;

import com.common.utils.CollectionUtil;
import com.core.bean.TagListBean;

import io.reactivex.functions.Function;

import java.util.List;

class TagSelectionMapper implements Function<TagListBean, io.reactivex.ObservableSource<BaseHomeModel.TagSection>> {
  private final BaseHomeModel model;
  private final TagListBean.DataBean bean;

  TagSelectionMapper(BaseHomeModel model, TagListBean.DataBean selected) {
    this.model = model;
    this.bean = selected;
  }

  @Override
  public io.reactivex.ObservableSource<BaseHomeModel.TagSection> apply(TagListBean tagListBean) throws Exception {
    List<TagListBean.DataBean> oldValue = tagListBean.data;
    if (CollectionUtil.sizeOf(oldValue) == 0) {
      return io.reactivex.Observable.just(new BaseHomeModel.TagSection(-1, null, null));
    } else {
      // Index 0 is used when no tag was selected or the selected tag is no longer in the list. A
      // match uses equals, so a selected tag equal to the item at index 2 gives position 2.
      int position = 0;
      if (bean != null) {
        for (int index = 0; index < oldValue.size(); index++) {
          if (oldValue.get(index).equals(bean)) {
            position = index;
            break;
          }
        }
      }
      TagListBean.DataBean newValue = oldValue.get(position);
      // The section's master list starts as null and is filled in by TagMasterZipper.
      return io.reactivex.Observable
          .zip(io.reactivex.Observable.just(new BaseHomeModel.TagSection(position, oldValue, null)),
              model.loadTagMasters(newValue.id),
              new TagMasterZipper(this));
    }
  }
}
