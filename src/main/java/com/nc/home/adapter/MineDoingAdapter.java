/*
 * Lists the user's paid consultations that are waiting for a question, followed by a toggle row.
 * With more than two items it shows two rows collapsed or up to five expanded, plus the toggle
 * row; with two or fewer items there is no toggle row. Row count, view types and binding all read
 * the expanded flag, so the adapter must be notified after the flag changes.
 */
package com.nc.home.adapter;

import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.widget.ExpandIconDrawable;
import com.core.bean.ChatListBean;
import com.nc.home.R;

import tzy.base.BaseRecyclerAdapter;

public class MineDoingAdapter extends BaseRecyclerAdapter<ChatListBean.DataBean, RecyclerView.ViewHolder> {

    static final int VISIBLE_THRESHOLD = 2;
    static final int MAX_EXPANDED_COUNT = 5;
    static final int TYPE_DOING = 0;
    static final int TYPE_MORE = TYPE_DOING + 1;
    boolean expanded;

    /**
     * Example with 7 items: collapsed gives 2 + 1 = 3 rows, and expanded gives min(5, 7) + 1 = 6
     * rows. With 2 items the result is 2 and no toggle row exists.
     */
    @Override
    public int getItemCount() {
        final int count = super.getItemCount();
        if (count > VISIBLE_THRESHOLD) {
            if (expanded) {
                return Math.min(MAX_EXPANDED_COUNT, count) + 1;
            } else {
                return VISIBLE_THRESHOLD + 1;
            }
        } else {
            return count;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last row, and only at index 2 or beyond, is the toggle. With 7 items that is
        // position 2 when collapsed and position 5 when expanded. With two or fewer items no
        // position reaches 2, so every row is a consultation.
        if (position >= VISIBLE_THRESHOLD && position >= getItemCount() - 1) {
            return TYPE_MORE;
        } else {
            return TYPE_DOING;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DoingViewHolder) {
            ((DoingViewHolder) holder).bindData(getItem(position));
        } else if (holder instanceof MoreViewHolder) {
            ((MoreViewHolder) holder).setExpanded(expanded);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_DOING) {
            return new MoreViewHolder(parent);
        }
        return new DoingViewHolder(parent);
    }

    class DoingViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView state;
        TextView hint;

        DoingViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            state = (TextView) view.findViewById(R.id.state);
            // The state label is hidden when the holder is created; bindData still sets its text,
            // which stays unseen unless the view is shown.
            state.setVisibility(View.GONE);
            hint = (TextView) view.findViewById(R.id.hint);
            view.setOnClickListener(new MineDoingItemClickListener(this, MineDoingAdapter.this));

        }

        void bindData(ChatListBean.DataBean bean) {
            StringBuffer sb = new StringBuffer();
            sb.append(bean.nickName).append("（").append(bean.typeName).append("）");
            name.setText(sb);
            state.setText("待咨询");
            hint.setText("您的付款已成功，点击进行提问咨询吧");
        }

        DoingViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_doing, parent, false));
        }
    }

    class MoreViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        ImageView icon;
        /**
         * When this is true at the next bind, the change is animated once and the flag is cleared;
         * otherwise the icon jumps straight to the new state.
         */
        boolean animating;

        MoreViewHolder(View view) {
            super(view);
            label = (TextView) view.findViewById(R.id.text);
            icon = (ImageView) view.findViewById(R.id.image);
            ExpandIconDrawable drawable = new ExpandIconDrawable(view.getResources(),
                    BitmapFactory.decodeResource(view.getResources(), R.drawable.mine_doing_more));
            icon.setImageDrawable(drawable);
            view.setOnClickListener(new MineDoingToggleClickListener(this, MineDoingAdapter.this));
        }

        void setExpanded(boolean expanded) {
            ExpandIconDrawable drawable = ((ExpandIconDrawable) icon.getDrawable());
            // Nothing happens when the drawable already matches, so rebinding with the same state
            // neither rewrites the label nor restarts an animation.
            if (expanded != drawable.isExpanded()) {
                if (expanded) {
                    label.setText("收起");
                } else {
                    label.setText("更多");
                }
                if (animating) {
                    drawable.animateToState(expanded);
                    animating = false;
                } else {
                    drawable.setExpandedState(expanded);
                }
            }
        }

        MoreViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_doing_more, parent, false));
        }
    }
}
