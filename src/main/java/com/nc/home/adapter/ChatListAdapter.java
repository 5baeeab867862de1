/*
 * Binds order chat rows, each showing the order id, the user id and an unread badge. Row clicks go
 * to a ChatListClickListener made once per ViewHolder and given the holder, this adapter and the
 * row view.
 */
package com.nc.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.bean.OrderChatListBean;
import com.nc.home.R;

import java.util.List;

import tzy.base.BaseRecyclerAdapter;

/**
 * 订单咨询列表：订单号、用户和未读数；点击交给 onItemActionListener，处理了才清除未读
 */
public class ChatListAdapter extends BaseRecyclerAdapter<OrderChatListBean.DataBean, ChatListAdapter.ChatViewHolder> {

    public interface OnItemActionListener {
        /**
         * @return true when the action was handled, which clears the row's unread count
         */
        boolean onItemAction(View view, BaseRecyclerAdapter adapter, int position);
    }

    OnItemActionListener onItemActionListener;

    public ChatListAdapter(List<OrderChatListBean.DataBean> items) {
        super(items);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.onItemActionListener = listener;
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        OrderChatListBean.DataBean item = getItem(position);
        holder.title.setText("订单 " + item.orderId);
        holder.content.setText("用户 " + item.userId);
        holder.setUnreadNum(item.unreadNum);
    }

    public class ChatViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;
        TextView num;

        ChatViewHolder(ViewGroup parent) {
            // Inflates with the parent but unattached, so the row gets RecyclerView layout params
            // without being added to the parent here.
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_chat, parent, false));
        }

        ChatViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            content = (TextView) itemView.findViewById(R.id.content);
            num = (TextView) itemView.findViewById(R.id.num);
            // The listener is attached once, when the holder is created, and receives the holder
            // rather than a fixed position, because holders are rebound to other rows.
            itemView.setOnClickListener(new ChatListClickListener(this, ChatListAdapter.this, itemView));
        }

        /**
         * 0 hides the badge.
         */
        public void setUnreadNum(int unreadNum) {
            // Any value of 0 or below hides the badge; the text is set either way.
            num.setText(String.valueOf(unreadNum));
            num.setVisibility(unreadNum > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
