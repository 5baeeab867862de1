/*
 * Renders a menu of icon-and-label entries described by ListItem objects. onBindViewHolder copies
 * each item's drawable resource and text into the holder. Each holder is its own click listener
 * and forwards taps to the base adapter's onItemClickListener, when one is set, with the adapter
 * and the holder's current position.
 */
package com.nc.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nc.home.R;

import tzy.base.BaseRecyclerAdapter;

public class MineListAdapter extends BaseRecyclerAdapter<MineListAdapter.ListItem, MineListAdapter.ListItemViewHolder> {
    @Override
    public void onBindViewHolder(ListItemViewHolder holder, int position) {
        ListItem item = getItem(position);
        holder.icon.setImageResource(item.imageRes);
        holder.label.setText(item.text);
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListItemViewHolder(parent);
    }

    class ListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon;
        TextView label;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.image);
            label = (TextView) itemView.findViewById(R.id.text);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, a tap does nothing.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, MineListAdapter.this, getAdapterPosition());
            }
        }

        ListItemViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_list, parent, false));
        }
    }

    public static class ListItem {
        int imageRes;
        String text;
        /**
         * id is public while imageRes and text are package-private, so only id can be read from
         * outside this package.
         */
        public int  id;

        /**
         * The arguments come in the order id, imageRes, text, which is not the order the fields
         * are declared in.
         */
        public ListItem(int id,int imageRes, String text) {
            this.imageRes = imageRes;
            this.text = text;
            this.id = id;
        }
    }
}
