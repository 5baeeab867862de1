/*
 * Binds system notices to RecyclerView rows that show an unread marker, time, optional image,
 * title, message and an optional action button. Each holder takes clicks from both its row and its
 * button. A button click goes to the listener set through setOnItemClickListener here, while a row
 * click goes to the inherited onItemClickListener. Item storage and getItem come from
 * BasePageAdapter.
 */
package com.nc.homesecondary.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.core.bean.SystemNoticeListBean;
import com.nc.homesecondary.R;

import tzy.base.BasePageAdapter;

public class SystemNoticeAdapter extends BasePageAdapter<SystemNoticeListBean.DataBean.SystemNoticeBean, SystemNoticeAdapter.SystemNoticeViewHolder> {

    /**
     * Sets only the action button's listener; clicks elsewhere on the row still go to the
     * inherited listener.
     */
    public void setOnItemClickListener(OnNoticeItemClickListener listener) {
        this.itemClickListener = listener;
    }

    OnNoticeItemClickListener itemClickListener;

    public interface OnNoticeItemClickListener {
        void onItemClick(View v, SystemNoticeAdapter adapter, int position);
    }

    @Override
    public SystemNoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SystemNoticeViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(SystemNoticeViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    class SystemNoticeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView unreadFlag;
        TextView time;
        ImageView image;
        TextView title;
        TextView message;
        TextView checkButton;

        SystemNoticeViewHolder(ViewGroup parent) {
            // Inflates against the parent for layout params without attaching, since RecyclerView
            // adds the view itself.
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_notice, parent, false));
        }

        SystemNoticeViewHolder(View itemView) {
            super(itemView);
            unreadFlag = itemView.findViewById(R.id.unread_flag);
            time = itemView.findViewById(R.id.time);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            message = itemView.findViewById(R.id.message);
            checkButton = itemView.findViewById(R.id.check);
            // The button and the whole row share this holder as their listener, and onClick tells
            // them apart by view id.
            checkButton.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        void bind(SystemNoticeListBean.DataBean.SystemNoticeBean notice) {
            // Shown only when the notice reports itself unread, and set on every bind so a
            // recycled row drops a stale marker.
            unreadFlag.setVisibility(notice.unread() ? View.VISIBLE : View.GONE);
            time.setText(notice.createtime);
            // An empty or null image URL hides the image view. Otherwise the view is made visible
            // again, because a recycled holder may have hidden it, and the image is loaded.
            if (TextUtils.isEmpty(notice.image)) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(itemView.getContext(), image, notice.image);
            }
            title.setText(notice.title);
            message.setText(notice.content);
            // Display-only notices get no action button; others show it again, labeled with the
            // notice's jump text plus a trailing space.
            if(notice.isDisplayOnly()){
                checkButton.setVisibility(View.GONE);
            }else {
                checkButton.setVisibility(View.VISIBLE);
                checkButton.setText(notice.jumpcopywriter+" ");
            }
        }

        @Override
        public void onClick(View v) {
            // the "check" button has its own listener; the rest of the item uses the base adapter's one
            if (v.getId() == R.id.check) {
                if (itemClickListener != null) {
                    // Position is read at click time, so it reflects moves since the row was
                    // bound.
                    itemClickListener.onItemClick(v, SystemNoticeAdapter.this, getAdapterPosition());
                }
            } else {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, SystemNoticeAdapter.this, getAdapterPosition());
                }
            }

        }
    }
}
