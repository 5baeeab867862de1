/*
 * Handles clicks on the classroom type list. It reads the clicked row as a classroom record and
 * opens that class item through the router, using the fragment's context.
 */
package com.nc.home.ui;

import android.view.View;

import com.common.RouteNavigator;
import com.core.bean.ClassroomTypeBean;

import tzy.base.BaseRecyclerAdapter;

class ClassroomItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
  private final ClassChildFragment fragment;

  ClassroomItemClickListener(ClassChildFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View view, BaseRecyclerAdapter adapter, int position) {
    // The adapter's items must be ClassroomTypeBean.DataBean.RecordBean, or this cast throws.
    ClassroomTypeBean.DataBean.RecordBean bean = (ClassroomTypeBean.DataBean.RecordBean) adapter.getItem(position);
    RouteNavigator.openClassItem(fragment.getContext(), bean);
  }
}
