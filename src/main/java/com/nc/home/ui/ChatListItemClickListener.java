/*
 * Handles a tap on a chat list row. It clears the row's unread mark through the presenter, opens
 * the chat for that order, and reports the row's unread count to the fragment's listener when one
 * is set.
 */
package com.nc.home.ui;

import com.common.RouteNavigator;
import com.core.bean.OrderChatListBean;
import com.nc.home.adapter.ChatListPageAdapter;

class ChatListItemClickListener implements ChatListPageAdapter.OnChatItemClickListener {
    final ChatListFragment fragment;

    ChatListItemClickListener(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChatItemClick(OrderChatListBean.DataBean item) {
        // The fragment's presenter must be a FortunetellerHomePresenter, or this cast throws
        // ClassCastException.
        FortunetellerHomePresenter presenter = (FortunetellerHomePresenter) fragment.getPresenter();
        // 消除红点
        presenter.markChatRead(item.orderId);

        RouteNavigator.openChat(fragment.getActivity(), item.masterId, item.userId, item.orderId);
        if (fragment.unreadCountListener != null) {
            // 更新和用户聊天未读状态
            fragment.unreadCountListener.onPageScrolled(item.unreadNum);
        }
        // Returning true reports the click as handled.
        return true;
    }
}
