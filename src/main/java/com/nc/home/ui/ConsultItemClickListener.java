/*
 * Handles clicks on consult rows. Once the user is known, it opens a chat for the clicked order.
 */
package com.nc.home.ui;

import android.view.View;

import com.common.RouteNavigator;
import com.core.bean.ChatListBean;

import tzy.base.BaseRecyclerAdapter;

class ConsultItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
  private final MineFragment fragment;

  ConsultItemClickListener(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View view, BaseRecyclerAdapter adapter, int position) {
    // Clicks are ignored while the fragment has no user info, because the chat call needs the
    // user's id.
    if (fragment.userInfo != null) {
      ChatListBean.DataBean item = (ChatListBean.DataBean) adapter.getItem(position);
      // The user id, a null third argument and the clicked item's order id are passed.
      RouteNavigator
          .openChat(fragment.getActivity(), fragment.userInfo.userId, null, item.orderId);
    }
  }
}
