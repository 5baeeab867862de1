/*
 * Maps a tap on the dream type grid to the fragment's showToast with the tapped type's id, which
 * the view uses to open that type's search.
 */
package com.nc.homesecondary.ui.oneiromancy;

import android.view.View;

import com.core.bean.DreamTypeBean;

import tzy.base.BaseRecyclerAdapter;

/**
 * A tap on a dream type opens the search for that type's id.
 */
class OneiromancyItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

  final OneiromancyFragment fragment;

  OneiromancyItemClickListener(OneiromancyFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemClick(View view, BaseRecyclerAdapter adapter, int position) {
    // The raw adapter returns Object, so the item is cast to the grid's row type.
    DreamTypeBean.DataBean item = (DreamTypeBean.DataBean) adapter.getItem(position);
    // getItem is null for NO_POSITION while the grid is being rebound.
    if (item != null) {
      fragment.showToast(item.id);
    }
  }
}
