/*
 * Zip combiner that stores the loaded master list in the tag section and returns that same
 * section. The section then carries both its tags and the selected tag's masters.
 */
package com.nc.home.ui;

import com.core.bean.TagMasterListBean;

import io.reactivex.functions.BiFunction;

class TagMasterZipper implements BiFunction<BaseHomeModel.TagSection, TagMasterListBean, BaseHomeModel.TagSection> {
  private final TagSelectionMapper mapper;

  TagMasterZipper(TagSelectionMapper mapper) {
    this.mapper = mapper;
  }

  @Override
  public BaseHomeModel.TagSection apply(BaseHomeModel.TagSection tagSection, TagMasterListBean tagMasterListBean)
      throws Exception {
    tagSection.tagMasterList = tagMasterListBean.data;
    return tagSection;
  }
}
