/*
 * Handles clicks on the class list. It reads the clicked row as a class info entry and opens its
 * classroom through the router, using the owning fragment's context.
 */
package com.nc.home.ui;

import android.view.View;

import com.common.RouteNavigator;
import com.core.bean.ClassInfoBean;

import tzy.base.BaseRecyclerAdapter;

class ClassInfoClickListener implements BaseRecyclerAdapter.OnItemClickListener {
  private final ClassItemFragment fragment;

  ClassInfoClickListener(ClassItemFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View view, BaseRecyclerAdapter adapter, int position) {
    // The cast assumes this adapter holds only ClassInfoBean.DataBean items; any other item type
    // throws ClassCastException.
    ClassInfoBean.DataBean bean = (ClassInfoBean.DataBean) adapter.getItem(position);
    RouteNavigator.openClassroom(fragment.getContext(), bean);
  }
}
