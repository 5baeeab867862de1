/*
 * Turns a tap on a dream search result into a call to the host DreamSearchActivity, which shows
 * that result's interpretation.
 */
package com.nc.homesecondary.ui.oneiromancy;

import android.view.View;

import com.core.bean.DreamSearchBean;

import tzy.base.BaseRecyclerAdapter;

/**
 * A tap on a search result shows its interpretation in the host activity.
 */
class DreamSearchItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

  final DreamSearchFragment fragment;

  DreamSearchItemClickListener(DreamSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemClick(View view, BaseRecyclerAdapter adapter, int position) {
    // The adapter is raw, so the item is cast; a null item is ignored.
    DreamSearchBean.DataBean item = (DreamSearchBean.DataBean) adapter.getItem(position);
    if (item != null) {
      ((DreamSearchActivity) fragment.getActivity()).showInterpretation(item);
    }
  }
}
