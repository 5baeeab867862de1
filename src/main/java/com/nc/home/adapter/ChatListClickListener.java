/*
 * Handles a tap on a chat row. It asks the chat adapter's item-action listener whether to act, and
 * when that returns true it clears the conversation's unread count in both the data item and the
 * visible row.
 */
package com.nc.home.adapter;

import android.view.View;

import com.core.bean.OrderChatListBean;

class ChatListClickListener implements View.OnClickListener {
    final ChatListAdapter.ChatViewHolder holder;
    final ChatListAdapter adapter;
    final View itemView;

    ChatListClickListener(ChatListAdapter.ChatViewHolder holder, ChatListAdapter adapter, View itemView) {
        this.holder = holder;
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // Position is read at click time so it matches the row's current place after inserts or
        // moves.
        int position = holder.getAdapterPosition();
        ChatListAdapter.OnItemActionListener onItemActionListener = adapter.onItemActionListener;
        if (onItemActionListener != null) {
            if (onItemActionListener.onItemAction(itemView, adapter, position)) {
                OrderChatListBean.DataBean item = (OrderChatListBean.DataBean) adapter.getItem(position);
                item.unreadNum = 0;
                holder.setUnreadNum(0);
            }
        }
    }
}
