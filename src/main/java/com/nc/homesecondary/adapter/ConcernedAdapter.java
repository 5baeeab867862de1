/*
 * A paged RecyclerView adapter for followed masters, where each row shows an avatar, a name, tags
 * and three counters formatted from HTML. A click on the row goes to the base adapter's
 * onItemClickListener, and a click on the chat view goes to this adapter's own
 * OnItemActionListener; both receive the holder's current adapter position. The chat view is
 * hidden unless the app is in debug mode.
 */
package com.nc.homesecondary.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.app.AppInfo;
import com.common.utils.ImageLoader;
import com.common.widget.LabelLayout;
import com.core.bean.MasterListBean;
import com.nc.homesecondary.R;

import tzy.base.BasePageAdapter;

public class ConcernedAdapter extends BasePageAdapter<MasterListBean.DataBean, ConcernedAdapter.ConcernedViewHolder> {

    /**
     * This listener is separate from the inherited onItemClickListener and receives chat clicks
     * only.
     */
    OnItemActionListener listener;

    public interface OnItemActionListener {
        void onItemAction(View v, ConcernedAdapter adapter, int position);
    }

    public void setOnItemClickListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public ConcernedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConcernedViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ConcernedViewHolder holder, int position) {
        holder.bind(getItem(position));
    }


    class ConcernedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView answerView;
        TextView concernView;
        TextView evaluateView;
        TextView chatView;
        ImageView avatar;
        TextView nameView;
        LabelLayout tagsLayout;

        ConcernedViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_concerned, parent, false));
        }

        ConcernedViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.head_portrait);
            nameView =  (TextView) itemView.findViewById(R.id.name);
            tagsLayout = (LabelLayout) itemView.findViewById(R.id.label);
            answerView = (TextView) itemView.findViewById(R.id.answer);
            concernView = (TextView) itemView.findViewById(R.id.concern);
            evaluateView = (TextView) itemView.findViewById(R.id.evaluate);
            chatView = (TextView)itemView.findViewById(R.id.chat);
            // The chat view shares the holder as its click listener, and onClick tells the two
            // sources apart by view id. Once the view is GONE, the listener stays set but the view
            // cannot be tapped.
            chatView.setOnClickListener(this);
            if (!AppInfo.isDebugMode()) {
                chatView.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(this);

        }

        void bind(MasterListBean.DataBean item) {
            ImageLoader.loadWithTransformation(itemView.getContext(), avatar,
                    item.headImage, R.mipmap.head_portrait_replace2, 10);
            nameView.setText(item.masterName);
            // An empty or null tag passes null, so no labels are shown. Otherwise the tag is split
            // on commas, so "a,b" gives two labels.
            tagsLayout.setText(TextUtils.isEmpty(item.tag) ? null : item.tag.split(","));

            // All three counters fill the same format string with a count and a label. An empty or
            // null count is shown as "0", and fromHtml renders whatever markup the resource
            // contains.
            answerView.setText(Html.fromHtml(itemView.getContext().getString(R.string.concern_count_text,
                    TextUtils.isEmpty(item.answersNum) ? "0" : item.answersNum,
                    "解答")));
            concernView.setText(Html.fromHtml(itemView.getContext().getString(R.string.concern_count_text,
                    TextUtils.isEmpty(item.focusNum) ? "0" : item.focusNum,
                    "关注")));
            evaluateView.setText(Html.fromHtml(itemView.getContext().getString(R.string.concern_count_text,
                    TextUtils.isEmpty(item.evaluationNum) ? "0" : item.evaluationNum,
                    "评价")));
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return NO_POSITION (-1) while the row is being removed, and
            // the listeners receive that value unchanged.
            if (v.getId() == R.id.chat) {
                if (listener != null) {
                    listener.onItemAction(v, ConcernedAdapter.this, getAdapterPosition());
                }
            } else {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, ConcernedAdapter.this, getAdapterPosition());
                }
            }
        }
    }

}
