/*
 * Shows photo items, each an image with a caption, from a list passed in at construction. Each
 * holder puts an ImageItemClickListener on its row, so clicks go back through the adapter's
 * dispatchItemClick with the holder's position.
 */
package com.nc.fortuneteller.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.core.bean.MasterDetailsImageBean;
import com.nc.fortuneteller.R;

import java.util.List;

import tzy.base.BaseRecyclerAdapter;

public class FortunetellerImageAdapter extends BaseRecyclerAdapter<MasterDetailsImageBean.DataBean.ListBean, FortunetellerImageAdapter.ViewHolder> {

    public FortunetellerImageAdapter(List<MasterDetailsImageBean.DataBean.ListBean> dataSource) {
        super(dataSource);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;

        public ViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fortuneteller_details_photo, parent, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.text);
            // The listener keeps both this holder and the outer adapter, so the position is read
            // when the click happens, not fixed when the row is created.
            itemView.setOnClickListener(new ImageItemClickListener(this, FortunetellerImageAdapter.this));
        }

        /**
         * Looks up the item by position on the outer adapter; a placeholder drawable is given to
         * the loader along with the image.
         */
        void bind(int position) {
            MasterDetailsImageBean.DataBean.ListBean item = getItem(position);
            ImageLoader.loadWithPlaceholder(itemView.getContext(), image, item.image, R.mipmap.master_details_default_photo_placeholder);
            title.setText(item.title);
        }
    }
}
