/*
 * Adapts a page adapter's chat filter into the chat list's item-action listener, so the filter's
 * verdict decides whether a tapped chat has its unread count cleared.
 */
package com.nc.home.adapter;

import android.view.View;

import com.core.bean.OrderChatListBean;

import tzy.base.BaseRecyclerAdapter;

class ChatListPageFilter implements ChatListAdapter.OnItemActionListener {
    final ChatListPageAdapter owner;

    ChatListPageFilter(ChatListPageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemAction(View convertView, BaseRecyclerAdapter adapter, int pos) {
        ChatListPageAdapter.OnChatListFilter onChatListFilter = owner.chatListFilter;
        // With no filter set this returns false, which leaves the count unchanged.
        return onChatListFilter != null && onChatListFilter.accept((OrderChatListBean.DataBean) adapter.getItem(pos));
    }
}
